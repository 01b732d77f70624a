/*
 * Opens the phone's messaging app on a new message, for the bottom bar's SMS action.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SmsUtils {

    private SmsUtils() {
    }

    public static void openSms(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
