/*
 * Brings the device clock back in line with the server's when ServerConfig finds them five
 * minutes or more apart: it opens the system's date and time settings for the driver.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class TimeSyncHelper {

    private TimeSyncHelper() {
    }

    public static void sync(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
