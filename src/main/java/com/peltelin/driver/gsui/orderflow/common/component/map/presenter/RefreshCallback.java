/*
 * Turns a chengjimqhggn callback into a call to handleOrderStatusChanged on the BroadcastReceiver
 * it was constructed with. It keeps no other state.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

import com.didichuxing.map.maprouter.sdk.base.chengjimqhggn;

class RefreshCallback implements chengjimqhggn {

    final FlowMapPresenter.BroadcastReceiver receiver;

    RefreshCallback(FlowMapPresenter.BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void chengjimxylmexph() {
        receiver.handleOrderStatusChanged();
    }
}
