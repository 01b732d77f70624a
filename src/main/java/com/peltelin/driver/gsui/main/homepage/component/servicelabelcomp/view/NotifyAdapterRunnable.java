/*
 * Wraps a notifyDataSetChanged call on the ServiceLabelView's adapter, so it can be posted and run
 * later as a Runnable.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

class NotifyAdapterRunnable implements Runnable {

    final ServiceLabelView view;

    NotifyAdapterRunnable(ServiceLabelView view) {

        this.view = view;

    }

    @Override
    public void run() {

        view.adapter.notifyDataSetChanged();

    }

}
