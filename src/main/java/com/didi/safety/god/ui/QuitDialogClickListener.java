/*
 * Handles both buttons of the quit dialog shown over card detection. The confirm button keeps the
 * session going and logs an event, while any other button dismisses the dialog, drops the running
 * task and quits.
 */
package com.didi.safety.god.ui;

import android.view.View;

import com.didi.safety.god.R;
import com.didi.safety.god.http.EventTracker;
import com.didi.safety.god.manager.GodManager;
import com.didi.safety.god.ui.dialog.NormalDialog;

import java.util.HashMap;
import java.util.Map;

class QuitDialogClickListener implements View.OnClickListener{

    final CardDetectionActivity activity;
    final NormalDialog dialog;

    QuitDialogClickListener(CardDetectionActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Confirm means stay: detection resumes, and a QUITCANCEL event is tracked with the
        // current card's collect type, or an empty string when no card is set.
        if (view.getId() == R.id.confirm) {
            activity.resumeDetection();
            Map<String, Object> params = new HashMap<>();
            params.put("cmd", "QUITCANCEL");

            params.put("collectType", activity.currentCard != null ? activity.currentCard.getCollectType() : "");
            EventTracker.trackEvent(params);
        } else {
            dialog.dismiss();
            // The task is removed from the manager before quitting, and a null task is skipped.
            if (activity.detectionTask != null) {
                GodManager.getInstance().removeTask(activity.detectionTask);
            }
            activity.quitDetection();
        }
    }
}
