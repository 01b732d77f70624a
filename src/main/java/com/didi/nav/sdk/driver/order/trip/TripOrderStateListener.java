/*
 * Passes tab changes from the trip order view, with their status value, to the route controller's
 * onTabSelected.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.driver.widget.TripOrderView;

class TripOrderStateListener implements TripOrderView.OnTabChangeListener {
    final TripViewHolder  holder;

    TripOrderStateListener(TripViewHolder  holder){
        this.holder = holder;
    }

    @Override
    public void onTabChanged(int status) {
        holder.routeController.onTabSelected(status);
    }
}
