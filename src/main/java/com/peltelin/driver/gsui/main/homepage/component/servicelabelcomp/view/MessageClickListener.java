/*
 * Opens the driver message screen when the message entry is tapped, recording the tap first.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.content.Intent;
import android.view.View;

import com.peltelin.driver.gsui.DriverMsgActivity;
import com.peltelin.driver.util.ClickTracker;

class MessageClickListener implements View.OnClickListener {

    final MessageCountViewHolder holder;

    MessageClickListener(MessageCountViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        ClickTracker.trackMessageEntry();

        // The intent is built and started with the clicked view's own Context.
        Intent intent = new Intent(v.getContext(), DriverMsgActivity.class);

        v.getContext().startActivity(intent);

    }

}
