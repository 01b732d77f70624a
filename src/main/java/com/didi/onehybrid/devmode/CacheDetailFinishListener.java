/*
 * Action callback that, when executed, finishes the CacheDetailActivity handed to its constructor
 * and so closes that screen.
 */
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.devmode.callback.Action;

class CacheDetailFinishListener implements Action {

    final CacheDetailActivity activity;

    CacheDetailFinishListener(CacheDetailActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void execute() {
        activity.finish();
    }


}
