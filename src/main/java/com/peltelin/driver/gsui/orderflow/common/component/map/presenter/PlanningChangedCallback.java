/*
 * Forwards a chengjimqhggn callback to the FlowMapPresenter held by the given BroadcastReceiver.
 * It runs realHandleOrderStatusChanged first and afterOrderStatusChanged second.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

import com.didichuxing.map.maprouter.sdk.base.chengjimqhggn;

class PlanningChangedCallback implements chengjimqhggn {

    final FlowMapPresenter.BroadcastReceiver receiver;

    PlanningChangedCallback(FlowMapPresenter.BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void chengjimxylmexph() {
        receiver.presenter.realHandleOrderStatusChanged();
        receiver.presenter.afterOrderStatusChanged();
    }
}
