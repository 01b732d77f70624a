/*
 * Progress dialog that swaps in the module's own loading drawable at construction.
 */
package com.didi.safety.god.ui;

import com.didi.safety.god.R;
import com.didi.sdk.view.dialog.BaseProgressDialog;

public class LoadingDialog extends BaseProgressDialog {
    public LoadingDialog() {
        setProgressDrawable(R.drawable.safety_god_loading_progress_bar);
    }
}
