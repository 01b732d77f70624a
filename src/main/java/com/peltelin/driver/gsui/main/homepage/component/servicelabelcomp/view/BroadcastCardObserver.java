/*
 * Receives updated broadcast card lists from LiveData, stores them on the ServiceLabelView and
 * asks it to refresh.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import androidx.lifecycle.Observer;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;

import java.util.List;

class BroadcastCardObserver implements Observer<List<BroadcastCardEntity>> {

    final ServiceLabelView view;

    BroadcastCardObserver(ServiceLabelView view) {

        this.view = view;

    }

    @Override
    public void onChanged(List<BroadcastCardEntity> entityList) {

        // The list is stored before refresh is called, so the refresh reads the new list.
        view.broadcastCards = entityList;

        view.refreshItems();

    }

}
