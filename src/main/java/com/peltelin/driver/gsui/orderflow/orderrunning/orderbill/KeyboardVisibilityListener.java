/*
 * Shows the fragment's bottom bar while the soft keyboard is up and removes it from layout when
 * the keyboard hides. OrderBillFragment registers it in bindListeners and unregisters it when its
 * view is destroyed.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import android.view.View;

import com.peltelin.driver.util.KeyboardUtil;

class KeyboardVisibilityListener implements KeyboardUtil.KeyboardListener {

    final OrderBillFragment fragment;

    KeyboardVisibilityListener(final OrderBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        if (fragment.bottomView != null) {
            // Showing is posted to the view's queue, so it runs after the current event. Hiding
            // happens at once.
            fragment.bottomView.post(() -> show());
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (fragment.bottomView != null) {
            fragment.bottomView.setVisibility(View.GONE);
        }
    }

    private void show() {
        fragment.bottomView.setVisibility(View.VISIBLE);
    }
}
