/*
 * Runnable that, when run, closes an OrderCardDialogFragment's card by calling its closeView method.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

class RetryTask implements Runnable {
    final OrderCardDialogFragment fragment;

    RetryTask(OrderCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.closeView();
    }
}
