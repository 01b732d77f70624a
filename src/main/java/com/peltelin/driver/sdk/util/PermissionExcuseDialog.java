/*
 * The strip PermissionDialogManager shows at the top of the screen while a system permission
 * request is up, telling the driver why the app asks for it.
 */
package com.peltelin.driver.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.peltelin.driver.R;

class PermissionExcuseDialog extends Dialog {

    PermissionExcuseDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        setContentView(R.layout.permission_excuse_dialog);
        ((TextView) findViewById(R.id.permission_excuse_message)).setText(message);
    }
}
