/*
 * Clicking the bound view asks CrashTestHelper to raise a test native crash, passing false as its
 * only argument.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

import com.didichuxing.mas.sdk.quality.init.MASSDK;

class NativeCrashClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    NativeCrashClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MASSDK.testNativeCrash(false);
    }
}
