/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * trip page's order tabs; selectTab tells the listener which tab is now shown.
 */
package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class TripOrderView extends FrameLayout {
    private OnTabChangeListener listener;

    public TripOrderView(Context context) {
        super(context);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void selectTab(int status) {
        if (listener != null) {
            listener.onTabChanged(status);
        }
    }

    public interface OnTabChangeListener {
        void onTabChanged(int status);
    }
}
