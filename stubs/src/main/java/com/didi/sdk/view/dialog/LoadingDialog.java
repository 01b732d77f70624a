/*
 * Stand-in for the loading dialog of the maker's common view library (com.didi.sdk.view.dialog):
 * a plain dialog.
 */
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
