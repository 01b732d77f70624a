/*
 * Reacts to fee updates: when an order fee arrives, it checks that the fee belongs to the order
 * currently being served, formats it as the real-fee text and asks the presenter to show the
 * bottom bar with it. Travel fee updates are ignored.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import com.peltelin.driver.chengjimxylmexph.FeeListener;
import com.peltelin.driver.chengjimxylmexph.TravelFee;
import com.peltelin.driver.chengjimxylmexph.OrderFee;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.BottomBarDisplayData;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.DriverApplication;

/**
 * <p>描述：获取费用详情</p>
 */
class OrderInfoListener implements FeeListener {
    final BottomBarPresenter presenter;

    OrderInfoListener(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderFee(OrderFee orderFee) {
        if (null == orderFee) {
            return;
        }
        NOrderInfo nOrderInfo = null;
        // A null serving order makes the mOrderId access throw inside the try, and it is caught
        // like any other failure. Missing, mismatched or failing lookups therefore all return
        // without touching the bar.
        try {
            nOrderInfo = OrderServingManager.getCurrentServingOrder();
            if (!nOrderInfo.mOrderId.equals(orderFee.orderId)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // visible and showing are both set to true, while title, subtitle and enabled keep their
        // defaults of null, null and false.
        BottomBarDisplayData data = new BottomBarDisplayData();
        data.visible = true;
        data.text = BottomBarPresenter.formatRealFee(DriverApplication.getContext(),
                orderFee.fee);
        data.showing = true;
        presenter.bindOrderView(nOrderInfo,data);
    }

    @Override
    public void onTravelFee(TravelFee travelFee) {

    }
}
