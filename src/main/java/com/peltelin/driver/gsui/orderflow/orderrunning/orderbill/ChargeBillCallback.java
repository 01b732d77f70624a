/*
 * Confirm listener for the bill screen's finish slider. Confirming calls
 * OrderBillFragment.onChargeConfirmed, which requests payment when a presenter exists.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

class ChargeBillCallback implements com.peltelin.driver.ui.widget.listener.ConfirmListener {
    final OrderBillFragment fragment;

    ChargeBillCallback(final OrderBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.onChargeConfirmed();
    }
}
