/*
 * Clicking the bound view asks CrashTestHelper to raise a test Java crash, passing false as its
 * only argument.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

import com.didichuxing.mas.sdk.quality.init.MASSDK;

class JavaCrashClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    JavaCrashClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MASSDK.testJavaCrash(false);
    }
}
