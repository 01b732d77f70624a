/*
 * Delayed task that sends a local broadcast under the given action, carrying the full scheme URI
 * as the "scheme" extra, but only while the main activity instance exists.
 */
package com.peltelin.driver.scheme;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.MainActivity;

class SchemeBroadcaster implements Runnable {
    final SchemeRouter outer;
    final Uri uri;
    final String action;

    SchemeBroadcaster(SchemeRouter outer, Uri uri, String action) {
        this.outer = outer;
        this.uri = uri;
        this.action = action;
    }

    @Override
    public void run() {
        // If the main screen is gone when the delay ends, or the URI is null, the home-page switch
        // is dropped with no log.
        if (MainActivity.getInstance() != null && uri != null) {
            Intent intent = new Intent(action);
            intent.putExtra("scheme", uri.toString());
            LocalBroadcastManager.getInstance(AppHelper
                    .getAppContext()).sendBroadcast(intent);
            LoggerFacade.getInstance().info("sendBraodcast");
        }
    }
}
