/*
 * Runnable that obtains the Glide singleton for the application, initializing it on first use, and
 * then initializes GsuiConfig, in that order.
 */
package com.peltelin.driver.sdk;

import com.bumptech.glide.Glide;
import com.peltelin.driver.gsui.config.GsuiConfig;

final class GlideWarmupTask implements Runnable {

    final AppInfoProvider appInfo;

    GlideWarmupTask(AppInfoProvider appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        Glide.get(appInfo.getApplication());
        GsuiConfig.INSTANCE.init(appInfo.getApplication());
    }
}
