/*
 * Map gesture listener that feeds touch state to its presenter and tap events to
 * MapGestureManager: onDown marks the presenter as touching and onMapStable clears it, while
 * touch-up and single tap are forwarded only when the gesture manager is active. Every callback
 * returns false.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.map.outer.model.MapGestureListener;
import com.didi.nav.sdk.driver.gesture.MapGestureManager;
import com.didi.nav.sdk.driver.utils.MapTapUtils;

class MapTapListener implements MapGestureListener {
    final BaseWaitBusinessPresenter presenter;

    MapTapListener(BaseWaitBusinessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onDown(float x, float y) {
        // Touching stays true from the first down until the map reports it is stable again, not
        // merely until the finger lifts.
        presenter.setTouching(true);
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        if (MapGestureManager.getInstance().isActive()) {
            MapGestureManager.getInstance().onTouchUp();
        }
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        if (MapGestureManager.getInstance().isActive()) {
            MapTapUtils.onMapTapped();
            MapGestureManager.getInstance().setTapped(true);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public void onMapStable() {
        presenter.setTouching(false);
    }
}
