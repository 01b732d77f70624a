/*
 * The trip page's views and their listeners: the close button and the tab buttons (each tagged
 * with its Integer tab) go to the route controller, the order tabs report the tab shown, and keys
 * reach keyHandler once the route is ready (TripKeyListener).
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.KeyEvent;
import android.view.View;

import com.didi.nav.sdk.driver.widget.KeyEventListener;
import com.didi.nav.sdk.driver.widget.TripOrderView;

class TripViewHolder {
    final TripRouteController routeController;
    final KeyEventListener keyListener = new TripKeyListener(this);
    KeyHandler keyHandler;

    TripViewHolder(TripRouteController routeController, View closeButton, TripOrderView orderView, View... tabs) {
        this.routeController = routeController;
        closeButton.setOnClickListener(new CloseClickListener(this));
        orderView.setOnTabChangeListener(new TripOrderStateListener(this));
        for (View tab : tabs) {
            tab.setOnClickListener(new TabClickListener(this));
        }
    }

    /** What the page does with a key; true means taken. */
    interface KeyHandler {
        boolean handleKeyDown(int keyCode, KeyEvent event);

        boolean handleBackPressed();
    }
}
