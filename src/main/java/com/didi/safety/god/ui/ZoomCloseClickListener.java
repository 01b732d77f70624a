/*
 * The zoomed image's close icon: removes the zoomed view.
 */
package com.didi.safety.god.ui;

import android.view.View;

import com.didi.safety.god.util.FragmentUtils;

class ZoomCloseClickListener implements View.OnClickListener {
    final ZoomImageFragment fragment;

    ZoomCloseClickListener(ZoomImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragment(fragment);
    }
}
