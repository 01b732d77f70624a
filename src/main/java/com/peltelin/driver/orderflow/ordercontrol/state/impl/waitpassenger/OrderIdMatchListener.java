/*
 * Result listener bound to one order id, which is copied at construction, so reassigning the
 * order's mOrderId later does not change matching. Each result first reports true to
 * InterceptVerifyServiceImpl. It then resends beginCharge through the state only when the result's
 * oid equals that id.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.InterceptVerifyServiceImpl;
import com.peltelin.driver.sdk.util.StringUtils;

class OrderIdMatchListener implements InterceptVerifyServiceImpl.RunCallback {
    final BaseWaitPassengerState state;
    final NOrderInfo order;
    final String orderId;

    OrderIdMatchListener(BaseWaitPassengerState state, NOrderInfo order) {
        this.state = state;
        this.order = order;
        this.orderId = (order != null) ? order.mOrderId : null;
    }

    @Override
    public void onRun(int scene, String oid, String alterMsg) {
        InterceptVerifyServiceImpl.sendRunResult(true, null);
        if (StringUtils.isEqual(orderId, oid)) {
            state.sendBeginCharge();
        }
    }
}
