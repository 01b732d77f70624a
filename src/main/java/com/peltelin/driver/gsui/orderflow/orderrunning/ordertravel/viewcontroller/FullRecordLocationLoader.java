package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;

/**
 * Reads the last saved full-record position from key-value storage, then posts a
 * SafetyCardRunnable to the main thread to attach the guard icon.
 */
class FullRecordLocationLoader implements Runnable {
    final BaseViewController fragment;

    final int defaultY;

    final int thresholdY;

    FullRecordLocationLoader(BaseViewController baseViewController, int defaultY, int thresholdY) {
        this.fragment = baseViewController;
        this.defaultY = defaultY;
        this.thresholdY = thresholdY;
    }

    @Override
    public void run() {
        KvStorage.Store section = KvStorageProxy.getInstance().getStore("fullRecordModule");
        // A missing key reads as -1, which SafetyCardRunnable compares against thresholdY.
        final int latestY = section.getInt("latestLocY", -1);
        final int latestX = section.getInt("latestLocX", -1);

        // Posting to the main looper means the icon is always attached on the UI thread, whichever
        // thread runs this loader.
        new Handler(Looper.getMainLooper()).post(
                new SafetyCardRunnable(this, latestY, latestX)
        );
    }
}
