/*
 * Runnable that, when run, closes an OrderShowFragment's card by calling its closeView method.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

class RetryTask implements Runnable {
    final OrderShowFragment fragment;

    RetryTask(OrderShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.closeView();
    }
}
