/*
 * Sends the clicked tab's index, stored in the view tag, to the route controller's onTabClick. The
 * tag must be a non-null Integer, or the cast and unboxing throw.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TripViewHolder holder;

    TabClickListener(TripViewHolder  holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.routeController.onTabClick((Integer)view.getTag());
    }
}
