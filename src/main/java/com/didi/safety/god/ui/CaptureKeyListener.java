/*
 * Key listener for the capture-requests view.
 */
package com.didi.safety.god.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes the back key
 */
class CaptureKeyListener implements View.OnKeyListener {

    final CaptureRequestsFragment fragment;

    CaptureKeyListener(CaptureRequestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true for the back key on any action, so the view consumes it and other keys go
        // on to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
