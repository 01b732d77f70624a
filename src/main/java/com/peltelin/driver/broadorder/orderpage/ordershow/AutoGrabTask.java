/*
 * Sends a grab request for the order the presenter is showing and routes the reply to the
 * presenter's shared striveCallback; it does nothing when the user is logged out or the presenter
 * holds no order model.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderRequest;
import com.peltelin.driver.login.DriverLoginHelper;

class AutoGrabTask implements Runnable {
    final BaseOrderShowPresenter presenter;

    AutoGrabTask(BaseOrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!DriverLoginHelper.getInstance().isLoggedIn() || this.presenter.orderModel == null) {
            return;
        }
        BroadOrder bo = this.presenter.orderModel.getOrder();
        if (bo != null) {
            // The body is the whole serialized order, but the mIsZhipaiOrder flag is read from the
            // model's order field rather than from bo.
            new GrabOrderRequest().queryStriveStatus(this.presenter.striveCallback, BroadOrderParser.joinOrderIds(bo), bo.mPushToken, this.presenter.orderModel.order.mIsZhipaiOrder);
        }
    }
}
