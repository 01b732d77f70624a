/*
 * Called with the dialog view to push the title and message resource ids from the stored page
 * options. The options must be non-null, or dispatch throws.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.ui.intercept.InterceptDialogHandler;
import com.peltelin.driver.ui.intercept.InterceptDialogView;
import com.peltelin.driver.ui.intercept.InterceptPageOptions;

/**
 * Applies the title and message from the provided [InterceptPageOptions]
 * to the intercept dialog, skipping unset (zero) resources.
 */
class ResultDispatcher extends InterceptDialogHandler {

    final InterceptPageOptions options;
    final InterceptVerifyServiceImpl service;

    ResultDispatcher(InterceptVerifyServiceImpl service, InterceptPageOptions options) {
        this.service = service;
        this.options = options;
    }

    @Override
    public void dispatch(InterceptDialogView dialog) {
        // Each part is checked on its own, so options that set only a message still show that
        // message.
        if (this.options.titleResId != 0) {
            dialog.showTitle(this.options.titleResId);
        }
        if (this.options.messageResId != 0) {
            dialog.showMessage(this.options.messageResId);
        }
    }
}
