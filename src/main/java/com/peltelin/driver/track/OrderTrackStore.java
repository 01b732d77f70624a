/*
 * Keeps one process-wide handle to the track content URI and can delete every row behind it
 * through the content resolver.
 */
package com.peltelin.driver.track;

import android.content.Context;
import android.net.Uri;

public final class OrderTrackStore {

    private static final String TRACK_TABLE_NAME = "tbl_order_track";
    public static final String UNSET_ID = "-1";

    private final Context context;
    private final Uri trackUri;


    private OrderTrackStore(Context ctx) {
        context = ctx;
        trackUri = Uri.parse("content://com.tonggangfw.driver/" + TRACK_TABLE_NAME);
    }

    private static OrderTrackStore instance;

    /**
     * Stores the application context rather than the caller's, so the singleton does not keep an
     * activity alive; later calls ignore their argument.
     */
    public static synchronized OrderTrackStore getInstance(Context context) {
        if (instance == null) {
            instance = new OrderTrackStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clearAll() {
        try {
            context.getContentResolver().delete(trackUri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
