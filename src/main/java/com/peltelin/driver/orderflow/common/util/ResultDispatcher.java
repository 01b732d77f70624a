/*
 * Told when the small intercept page is attached, with its view made, to push the title and message
 * resource ids (primary and secondary) from the stored page options. The options must be non-null,
 * or it throws.
 */
package com.peltelin.driver.orderflow.common.util;

import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.ui.intercept.BaseInterceptDialogFragment;
import com.peltelin.driver.ui.intercept.FragmentAttachListener;
import com.peltelin.driver.ui.intercept.InterceptDialogFragment;
import com.peltelin.driver.ui.intercept.InterceptPageOptions;

/**
 * Applies the title and message from the provided [InterceptPageOptions]
 * to the intercept dialog, skipping unset (zero) resources.
 */
class ResultDispatcher implements FragmentAttachListener {

    final InterceptPageOptions options;
    final InterceptVerifyServiceImpl service;

    ResultDispatcher(InterceptVerifyServiceImpl service, InterceptPageOptions options) {
        this.service = service;
        this.options = options;
    }

    @Override
    public void onFragmentAttached(InterceptDialogFragment dialog) {
        View view = dialog.getView();
        if (view == null) {
            return;
        }
        // Each part is checked on its own, so options that set only a message still show that
        // message.
        if (this.options.primary != 0) {
            ((TextView) view.findViewById(R.id.intercept_title)).setText(this.options.primary);
        }
        if (this.options.secondary != 0) {
            ((TextView) view.findViewById(R.id.intercept_content)).setText(this.options.secondary);
        }
    }

    @Override
    public void onFragmentAttached(BaseInterceptDialogFragment dialog) {
    }
}
