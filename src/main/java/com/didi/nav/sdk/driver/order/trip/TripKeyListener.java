/*
 * Forwards key presses and back presses to the trip key handler, but only once the route is ready.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.KeyEvent;

import com.didi.nav.sdk.driver.widget.KeyEventListener;

class TripKeyListener implements KeyEventListener {
    final TripViewHolder holder;

    TripKeyListener(TripViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returns false while the route is not ready, no handler is set, or the handler declines
        // the event.
        return holder.routeController.isRouteReady() && holder.keyHandler != null &&
                holder.keyHandler.handleKeyDown(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        return holder.routeController.isRouteReady() && holder.keyHandler != null &&
                holder.keyHandler.handleBackPressed();
    }
}
