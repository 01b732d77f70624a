/*
 * The feedback dialog's submit button: closes the dialog, reports SUBMITQUIT with the checked
 * options and tells the activity that feedback is done.
 */
package com.didi.safety.god.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.gridlayout.widget.GridLayout;

class SubmitClickListener implements View.OnClickListener {
    final FeedbackDialogController controller;
    final AlertDialog dialog;
    final GridLayout gridLayout;

    SubmitClickListener(FeedbackDialogController controller, AlertDialog dialog, GridLayout gridLayout) {
        this.controller = controller;
        this.dialog = dialog;
        this.gridLayout = gridLayout;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        controller.sendSubmitQuit(gridLayout);
        controller.activity.onFeedbackDone();
    }
}
