/*
 * Sends and handles a package-scoped exit broadcast: sendExitBroadcast targets only this app, and
 * onReceive dispatches onProcessExit through LifecycleDispatcher.
 */
package com.peltelin.driver.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProcessExitReceiver extends BroadcastReceiver {
    private static final String PROCESS_EXIT_ACTION = "com.peltelin.driver.sdk.intent.action.PROCESS_EXIT";

    public static void sendExitBroadcast(Context context) {
        context.sendBroadcast(new Intent(PROCESS_EXIT_ACTION).setPackage(context.getPackageName()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context must implement AppInfoProvider or the cast throws.
        LifecycleDispatcher.getInstance().dispatch("onProcessExit", (AppInfoProvider) context.getApplicationContext());
    }
}
