/*
 * Broadcast receiver that holds a ServerConfig and calls its refresh on every broadcast it
 * receives, ignoring the context and the intent.
 */
package com.peltelin.driver.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {
    final ServerConfig serverConfig;

    TimeChangeReceiver(ServerConfig obj) {
        super();
        serverConfig = obj;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        serverConfig.refresh();
    }
}
