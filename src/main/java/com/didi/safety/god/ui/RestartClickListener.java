/*
 * Click handler for the error fragment's button: it removes that fragment first and then posts a
 * restart event on the bus.
 */
package com.didi.safety.god.ui;

import android.view.View;

import com.didi.safety.god.task.RestartDetectionEvent;
import com.didi.safety.god.task.RestartFromBeginningEvent;
import com.didi.safety.god.util.FragmentUtils;
import com.didichuxing.dfbasesdk.utils.BusUtils;

class RestartClickListener implements View.OnClickListener {

    final DetectionErrorFragment fragment;
    final boolean localAlbum;

    RestartClickListener(DetectionErrorFragment fragment, boolean localAlbum) {
        this.fragment = fragment;
        this.localAlbum = localAlbum;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragment(fragment);
        // The camera flow restarts detection, while the local-album flow posts
        // RestartFromBeginningEvent to start over.
        if (!localAlbum) {
            BusUtils.post(new RestartDetectionEvent());
        } else {
            BusUtils.post(new RestartFromBeginningEvent());
        }
    }
}
