/*
 * Language callback for the feedback SDK that always reports "zh-CN", ignoring the initializer it
 * holds.
 */
package com.peltelin.driver.sdk;

import com.didichuxing.afanty.config.AfantyConfig;

class LanguageProvider implements AfantyConfig.IGetLanguage {

    final QualityMonitorInitializer initializer;

    LanguageProvider(QualityMonitorInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public String getLanguage() {
        return "zh-CN";
    }
}
