/*
 * Receives message center data from LiveData and stores it in the ServiceLabelView's
 * msgCenterModel. It then calls refresh, so the view redraws with the new data.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import androidx.lifecycle.Observer;

import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;

class ServiceLabelDataObserver implements Observer<MsgCenterModel> {
    final ServiceLabelView view;

    ServiceLabelDataObserver(ServiceLabelView eventView) {
        this.view = eventView;
    }

    @Override
    public void onChanged(MsgCenterModel msgCenterModel) {
        view.msgCenterModel = msgCenterModel;
        view.refreshItems();
    }
}
