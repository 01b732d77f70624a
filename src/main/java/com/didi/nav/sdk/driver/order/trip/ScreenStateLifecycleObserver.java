/*
 * Observes lifecycle start and stop for a BaseOrderBusinessPresenter. Only the stop event acts: it
 * tells the navigation helper whether the screen is still on when the app moves to the background.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.ScreenStateHelper;

/** lifecycle */
class ScreenStateLifecycleObserver implements LifecycleObserver {
    /** app在前台运行 */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void onForeground() {
    }

    final  BaseOrderBusinessPresenter presenter;
    ScreenStateLifecycleObserver(BaseOrderBusinessPresenter presenter){
        this.presenter = presenter;
    }


    /** app在后台运行 */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void onBackground() {
        Context context = presenter.context;
        // The helper receives 1 when the screen is on and 2 when it is off.
        boolean isScreenOn = ScreenStateHelper.getInstance(context).isScreenOn();
        NavLog.log("BaseOrderBusinessPresenter ", "onBackground isScreenOn:" + isScreenOn);
        // Without a navigation helper the change is only logged.
        if (presenter.naviHelper != null) {
            presenter.naviHelper.onAppStateChanged(isScreenOn ? 1 : 2);
        }
    }
}
