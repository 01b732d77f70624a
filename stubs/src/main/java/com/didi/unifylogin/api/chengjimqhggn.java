/*
 * Stand-in for the phone-input settings of the maker's sign-in SDK (com.didi.unifylogin).
 */
package com.didi.unifylogin.api;

public final class chengjimqhggn {

    private static volatile chengjieiyxwliu phoneTexts;
    private static volatile boolean countryCodeShown = true;

    private chengjimqhggn() {
    }

    /** Sets the texts of the phone input. */
    public static void chengjimxylmexph(chengjieiyxwliu texts) {
        phoneTexts = texts;
    }

    /** Shows or hides the country code of the phone input. */
    public static void chengjiucghxywx(boolean shown) {
        countryCodeShown = shown;
    }

    public static chengjieiyxwliu getPhoneTexts() {
        return phoneTexts;
    }

    public static boolean isCountryCodeShown() {
        return countryCodeShown;
    }
}
