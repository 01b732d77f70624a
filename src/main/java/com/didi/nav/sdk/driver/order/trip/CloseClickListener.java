/*
 * Forwards a click on the close view to the trip route controller's onCloseClick, whichever view
 * was clicked.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TripViewHolder  holder;

    CloseClickListener(TripViewHolder  holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.routeController.onCloseClick();
    }
}
