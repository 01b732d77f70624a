/*
 * Home-page tips: a short notice shown for a tip code.
 */
package com.peltelin.driver.homepage.tips;

import android.content.Context;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ToastUtil;

public final class TipManager {

    private static final TipManager INSTANCE = new TipManager();

    private TipManager() {
    }

    public static TipManager getInstance() {
        return INSTANCE;
    }

    /** Shows the tip with the given code as a toast. */
    public void show(Context context, int code) {
        ToastUtil.show(context.getString(R.string.home_tip, code));
    }
}
