/*
 * Speaks a one-time voice prompt when the app state monitor reports state 2 while the driver is
 * online.
 */
package com.peltelin.driver.gsui.base;

import android.content.Context;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.AppForegroundMonitor;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;

class BackgroundTtsListener implements AppForegroundMonitor.StateListener {
    final DriverApplicationDelegate delegate;
    final Context context;

    BackgroundTtsListener(DriverApplicationDelegate driverApplicationDelegate, Context context) {
        this.delegate = driverApplicationDelegate;
        this.context = context;
    }

    @Override
    public void onStateChanged(int i) {
        // The static logEnabled flag is cleared before speaking, so the prompt plays at most once
        // while it stays false; other states or going offline leave the flag set.
        if (i == 2 && DriverApplicationDelegate.logEnabled && OnlineStatusManager.getInstance().isOnline()) {
            DriverApplicationDelegate.logEnabled = false;
            // The display name fills the format argument of the string resource.
            TtsApiProxy.getInstance().speak(this.context.getResources().getString(R.string.background_tts_for_android_q,
                    this.context.getString(R.string.app_name)), 0);
        }
    }
}
