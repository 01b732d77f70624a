/*
 * Stand-in for the tips dialog of the maker's common view library (com.didi.sdk.view.dialog): a
 * plain dialog.
 */
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class TipsDialog extends Dialog {
    public TipsDialog(Context context) {
        super(context);
    }
}
