/*
 * Stand-in for the maker's remote scanner settings (com.didi.util): there is no settings service
 * here, so a scanner keeps its defaults.
 */
package com.didi.util;

import com.didi.zxing.barcodescanner.ScannerSettings;

public final class SettingsProvider {
    private SettingsProvider() {
    }

    public static ScannerSettings getSettings() {
        return null;
    }
}
