/*
 * Key listener for the zoomed image view.
 */
package com.didi.safety.god.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes the back key
 */
class ZoomBackKeyListener implements View.OnKeyListener{

    final ZoomImageFragment fragment;

    ZoomBackKeyListener(ZoomImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true for the back key on both down and up, so back is swallowed and other keys
        // pass on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
