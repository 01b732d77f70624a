/*
 * Supplies the login SDK with a locale built from the language tag LanguageManager holds, while
 * getLanguageTag always reports zh-CN whatever that language is.
 */
package com.peltelin.driver.login;

import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.sdk.lang.LanguageManager;

import java.util.Locale;

class LocaleListener implements LoginListeners.LocaleProvider {
    final LoginSdkServiceImpl outer;

    LocaleListener(LoginSdkServiceImpl service) {
        this.outer = service;
    }

    @Override
    public Locale getLocale() {
        return Locale.forLanguageTag(LanguageManager.getInstance().getLanguage());
    }

    @Override
    public String getLanguageTag() {
        return "zh-CN";
    }
}
