/*
 * Runnable that OrderCardDialogFragment posts so its card closes itself through dismissDialog
 * after a delay.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph;

class DismissTask implements Runnable {
    final OrderCardDialogFragment fragment;

    DismissTask(OrderCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissDialog();
    }
}
