/*
 * Receives the recent travel response from LiveData, stores it in the ServiceLabelView's
 * recentTravel field and refreshes the view.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import androidx.lifecycle.Observer;

import com.peltelin.driver.nmodel.NRecentTravelResponse;

class RecentTravelObserver implements Observer<NRecentTravelResponse> {

    final ServiceLabelView view;

    RecentTravelObserver(ServiceLabelView view) {

        this.view = view;

    }

    @Override
    public void onChanged(NRecentTravelResponse response) {

        view.recentTravel = response;

        view.refreshItems();

    }

}
