/*
 * Stand-in for the permission dialog helper of the maker's common interface library
 * (com.didi.commoninterfacelib): the same dialog as PermissionDialogs.
 */
package com.didi.commoninterfacelib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class PermissionDialogHelper {
    private PermissionDialogHelper() {
    }

    public static AlertDialog show(Activity activity, String permission, DialogInterface.OnClickListener listener) {
        return PermissionDialogs.show(activity, permission, listener);
    }
}
