/*
 * Key listener for the error view that returns true for the back key, consuming it, while other
 * keys pass through.
 */
package com.didi.safety.god.ui;

import android.view.KeyEvent;
import android.view.View;

class ErrorBackKeyListener implements View.OnKeyListener {

    final DetectionErrorFragment fragment;

    ErrorBackKeyListener(DetectionErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
