/*
 * Stand-in for the maker's scanner settings holder (com.didi.util): it gives the same settings as
 * SettingsProvider, so with no settings service a scanner keeps its defaults.
 */
package com.didi.util;

import com.didi.zxing.barcodescanner.ScannerSettings;

public final class ScanSettingsHolder {
    private ScanSettingsHolder() {
    }

    public static ScannerSettings getSettings() {
        return SettingsProvider.getSettings();
    }
}
