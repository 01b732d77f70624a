/*
 * The bill page's presenter. Its arguments are the end-charge bundle (params_end_charge_response,
 * params_oid): when the page is built it binds the response to the fragment, and payOrder
 * finishes the order with that bill (dFinishOrder) through OrderServingUtil, which opens the
 * trip-end page once the server has finished it. A second pay while one is on its way is ignored.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;

public class OrderBillPresenter extends BaseOrderBillPresenter {
    private final NOrderEndChargeResponse response;
    private final String orderId;

    public OrderBillPresenter(Context context, Bundle bundle) {
        super(context, bundle);
        response = bundle == null ? null : (NOrderEndChargeResponse) bundle.getSerializable("params_end_charge_response");
        orderId = bundle == null ? null : bundle.getString("params_oid");
    }

    @Override
    protected void onCreatePage(Bundle arguments) {
        super.onCreatePage(arguments);
        BaseOrderBillFragment fragment = getFragment();
        if (fragment != null) {
            fragment.bindChargeResponse(() -> response);
        }
    }

    @Override
    public void payOrder() {
        BaseOrderBillFragment fragment = getFragment();
        if (fragment == null || !(fragment.getActivity() instanceof OrderServingActivity)) {
            return;
        }
        Bundle bill = new Bundle();
        bill.putSerializable("extra_data_order_bill_key", response);
        OrderServingUtil.finishOrderWithBill((OrderServingActivity) fragment.getActivity(),
                OrderServingManager.getOrder(orderId), bill);
    }
}
