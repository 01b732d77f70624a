/*
 * Handler that drives a repeating auto-zoom loop on message 101. Each message zooms to the best
 * view if that is enabled, clears autoZoomActive, and schedules the next message 8000 ms later.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.nav.sdk.common.utils.NavLog;

class AutoZoomHandler extends Handler {

    final BaseOrderBusinessPresenter presenter;

    AutoZoomHandler(BaseOrderBusinessPresenter presenter,Looper Looper) {

        super(Looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.what == 101) {
            // While navigating or while full navigation is shown, the loop stops here without
            // rescheduling.
            if ((presenter.naviHelper != null && presenter.naviHelper.isNavigating()) || presenter.fullNavShowing) {
                NavLog.log("BaseOrderBusinessPresenter ", "Auto zoom to full nav return");
                return;
            }
            if (presenter.bestViewEnabled) {
                NavLog.log("BaseOrderBusinessPresenter ", "Auto zoom to best view");
                presenter.zoomToBestView();
            }
            presenter.autoZoomActive = false;
            NavLog.log("BaseOrderBusinessPresenter ", "Auto zoom to best view and loop again");
            // The next message is posted through presenter.autoZoomHandler rather than this, so
            // the loop runs on whichever handler that field holds.
            presenter.autoZoomHandler.sendEmptyMessageDelayed(101, 8000);
        }
    }
}
