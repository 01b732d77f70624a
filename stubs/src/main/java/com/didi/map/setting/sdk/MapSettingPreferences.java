/*
 * Stand-in for MapSettingPreferences of the maker's map settings SDK (com.didi.map.setting.sdk), a
 * plain host: the quick-setting entry's two switches, kept in the app's shared preferences.
 */
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapSettingPreferences {
    private static MapSettingPreferences instance;
    private final SharedPreferences preferences;

    private MapSettingPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("map_setting", Context.MODE_PRIVATE);
    }

    public static synchronized MapSettingPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MapSettingPreferences(context);
        }
        return instance;
    }

    public boolean isQuickSettingEnabled() {
        return preferences.getBoolean("quick_setting_enabled", false);
    }

    public boolean isQuickSettingChecked() {
        return preferences.getBoolean("quick_setting_checked", false);
    }
}
