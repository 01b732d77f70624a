/*
 * Action callback whose execute only finishes the TotalOfflineActivity given at construction,
 * closing that screen.
 */
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.devmode.callback.Action;

class TotalOfflineFinishListener implements Action {
    final TotalOfflineActivity activity;

    TotalOfflineFinishListener(TotalOfflineActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void execute() {
        activity.finish();
    }
}
