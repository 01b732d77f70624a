/*
 * Stand-in for MapSettingStore of the maker's map settings SDK (com.didi.map.setting.sdk), a plain
 * host: the navigation app the driver chose ("local" is the built-in one), kept in the app's
 * shared preferences; none chosen reads as "".
 */
package com.didi.map.setting.sdk;

import android.content.Context;

public final class MapSettingStore {
    private final Context context;

    private MapSettingStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MapSettingStore getInstance(Context context) {
        return new MapSettingStore(context);
    }

    public String getSelectedNavApp() {
        return context.getSharedPreferences("map_setting", Context.MODE_PRIVATE).getString("selected_nav_app", "");
    }
}
