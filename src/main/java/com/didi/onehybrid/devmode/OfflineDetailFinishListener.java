/*
 * Action that steps back within the offline detail screen. From the bundle detail fragment it
 * returns to the first fragment, and from any other fragment it closes the activity.
 */
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.devmode.callback.Action;

class OfflineDetailFinishListener implements Action {
    final OfflineDetailActivity activity;

    OfflineDetailFinishListener(OfflineDetailActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void execute() {
        // This runs on the fragment manager before the tag is checked.
        activity.getSupportFragmentManager().popBackStack();
        // The tag match ignores case.
        if (activity.fragmentTag.equalsIgnoreCase("OfflineBundleDetailFragment")) {
            activity.showFragment(0, null);
        } else {
            activity.finish();
        }
    }
}
