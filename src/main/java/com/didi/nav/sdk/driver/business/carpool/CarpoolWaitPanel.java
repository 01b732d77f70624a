/*
 * The carpool waiting page's button panel: each button added carries its tag (1 full route,
 * 2 refresh) and goes through ButtonClickListener to the presenter's callback. While the panel is
 * not operable, any button refreshes.
 */
package com.didi.nav.sdk.driver.business.carpool;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CarpoolWaitPanel extends LinearLayout {
    private final CarpoolWaitContract.CarpoolWaitCallback callback;
    private boolean operable = true;

    public CarpoolWaitPanel(Context context, CarpoolWaitContract.CarpoolWaitCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void addButton(View button, int tag) {
        button.setTag(tag);
        button.setOnClickListener(new ButtonClickListener(this));
        addView(button);
    }

    public void setOperable(boolean operable) {
        this.operable = operable;
    }

    boolean isOperable() {
        return operable;
    }

    CarpoolWaitContract.CarpoolWaitCallback getCallback() {
        return callback;
    }
}
