/*
 * Click listener that closes the given page through dismissFromStack without reporting anything to
 * its result listener.
 */
package com.peltelin.driver.ui.intercept;

import android.view.View;

/**
 * 关闭异常提示
 */
class DismissClickListener implements View.OnClickListener {
    final InterceptDialogFragment fragment;

    DismissClickListener(InterceptDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissFromStack();
    }
}
