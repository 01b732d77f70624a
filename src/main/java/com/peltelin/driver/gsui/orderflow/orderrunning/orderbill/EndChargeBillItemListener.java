/*
 * Bill-row listener of a bill page: when the driver is done with a row, the soft keyboard goes.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.view.EndChargeBillItemView;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;

class EndChargeBillItemListener implements EndChargeBillItemView.ItemListener {
    final BaseOrderBillFragment fragment;

    EndChargeBillItemListener(BaseOrderBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDone(NOrderEndChargeResponse.OrderFeeInfo item) {
        fragment.hideKeyboard(fragment.getActivity());
    }
}
