/*
 * Stand-in for the permission dialogs of the maker's common interface library
 * (com.didi.commoninterfacelib): a plain dialog that says which permission the page needs, with a
 * settings button and a cancel button, both answered by the listener given.
 */
package com.didi.commoninterfacelib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class PermissionDialogs {
    private PermissionDialogs() {
    }

    public static AlertDialog show(Activity activity, String permission, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(permission)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
