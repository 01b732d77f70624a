/*
 * Sends panel button clicks to the panel's callback. When the panel is operable, an Integer tag of
 * 2 refreshes the view, 1 shows the full route, and any other tag does nothing. When it is not
 * operable, every click refreshes. A missing callback makes every click a no-op.
 */
package com.didi.nav.sdk.driver.business.carpool;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final CarpoolWaitPanel panel;

    ButtonClickListener(CarpoolWaitPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.isOperable()) {
            Object tag = v.getTag();
            Integer integer = 0;
            if (tag instanceof Integer) {
                integer = (Integer) tag;
                if (integer == 2) {
                    if (panel.getCallback() != null)
                        panel.getCallback().onRefresh();

                } else if (integer == 1) {
                    if (panel.getCallback() != null)
                        panel.getCallback().onShowFullRoute();
                }
            }

        } else {
            if (panel.getCallback() != null)
                panel.getCallback().onRefresh();
        }

    }
}
