/*
 * Click listener set on the other_layout view of OrderCardDialogFragment; any tap closes the
 * dialog through dismissDialog, the same path DismissTask uses.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph;

import android.view.View;

class OtherLayoutClickListener implements View.OnClickListener {
    final OrderCardDialogFragment fragment;

    OtherLayoutClickListener(OrderCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissDialog();
    }
}
