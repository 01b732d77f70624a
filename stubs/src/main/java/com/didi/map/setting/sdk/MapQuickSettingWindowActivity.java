/*
 * Stand-in for MapQuickSettingWindowActivity of the maker's map settings SDK
 * (com.didi.map.setting.sdk), a plain host: the SDK's quick-setting window, which the JVM build
 * does not have; launch opens nothing.
 */
package com.didi.map.setting.sdk;

public final class MapQuickSettingWindowActivity {

    private MapQuickSettingWindowActivity() {
    }

    public static void launch() {
    }
}
