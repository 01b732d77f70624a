/*
 * Handles map gestures for a BaseOrderBusinessPresenter. Touch-down and map-stable mark the start
 * and end of a touch, sent to the navigation helper while navigating and to the presenter
 * otherwise. Taps and releases are reported to the MapInteractionManager only while it is active.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.map.outer.model.OnMapGestureListener;
import com.didi.nav.sdk.driver.interaction.MapInteractionManager;
import com.didi.nav.sdk.driver.utils.TraceUtils;

/** map gesture actions */
class MapGestureListener implements OnMapGestureListener {
    final BaseOrderBusinessPresenter presenter;

    MapGestureListener(BaseOrderBusinessPresenter presenter){
        this.presenter = presenter;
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
    public boolean onFling(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        if(MapInteractionManager.getInstance().isActive()) {
            MapInteractionManager.getInstance().onTouchUp();
        }

        return false;
    }

    @Override
    public boolean onDown(float x, float y) {
        // onMapStable makes the same check, so the true and false touch flags reach the same
        // receiver as long as the navigation state does not change in between.
        if (presenter.naviHelper != null && presenter.naviHelper.isNavigating()) {
            presenter.naviHelper.onMapTouch(true);
        } else {
            presenter.setMapTouching(true);
        }
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        // Taps count only while the interaction manager is active; otherwise nothing is traced or
        // recorded.
        if(MapInteractionManager.getInstance().isActive()) {
            TraceUtils.traceMapTap();
            MapInteractionManager.getInstance().setTapped(true);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public void onMapStable() {
        if (presenter.naviHelper != null && presenter.naviHelper.isNavigating()) {
            presenter.naviHelper.onMapTouch(false);
        } else {
            presenter.setMapTouching(false);
        }
    }
}
