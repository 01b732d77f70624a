/*
 * Runs the repeating auto-zoom loop on the given looper. For message 0x65 it stops early when the
 * full route is shown, which ends the loop without reposting. Otherwise it refits to the best view
 * only while the map is visible, clears zoomPaused, and reposts itself 8 s later, so the loop
 * keeps ticking while the map is hidden.
 */
package com.didi.nav.sdk.driver.business.carpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.nav.sdk.common.utils.NavLog;

class ZoomHandler extends Handler {
    final CarpoolWaitBusinessPresenter presenter;

    ZoomHandler(CarpoolWaitBusinessPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.what == 0x65) {
            if (presenter.fullRouteShown) {
                NavLog.d("CarpoolWaitBusinessPresenter", "Auto zoom to full nav return");
                return;
            }
            if (presenter.mapVisible) {
                NavLog.d("CarpoolWaitBusinessPresenter", "Auto zoom to best view");
                presenter.clearRoute();
            }
            presenter.zoomPaused = false;
            NavLog.d("CarpoolWaitBusinessPresenter", "Auto zoom to best view and loop again");
            presenter.handler.sendEmptyMessageDelayed(0x65, 8 * 1000);
        }
        super.handleMessage(msg);
    }
}
