/*
 * Click handler that closes the feedback dialog and then, in this order, tells the controller to
 * send continue-shoot and resumes detection on its activity.
 */
package com.didi.safety.god.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final FeedbackDialogController owner;
    final androidx.appcompat.app.AlertDialog dialog;

    DialogDismissListener(FeedbackDialogController owner, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.sendContinueShoot();
        owner.activity.resumeDetection();
    }
}
