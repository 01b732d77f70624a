/*
 * The requests screen's close icon: removes the screen, which starts the capture.
 */
package com.didi.safety.god.ui;

import android.view.View;

import com.didi.safety.god.util.FragmentUtils;

class RequestsCloseClickListener implements View.OnClickListener {
    final CaptureRequestsFragment fragment;

    RequestsCloseClickListener(CaptureRequestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragment(fragment);
    }
}
