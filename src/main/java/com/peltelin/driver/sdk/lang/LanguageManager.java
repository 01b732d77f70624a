/*
 * The language the app runs in: the device locale's language tag, e.g. "zh-CN".
 */
package com.peltelin.driver.sdk.lang;

import java.util.Locale;

public final class LanguageManager {

    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
