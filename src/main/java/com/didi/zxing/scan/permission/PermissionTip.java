/*
 * The camera-permission banner of the scan activity: the same banner as the fragment's
 * PermissionHint, taken down with dismiss.
 */
package com.didi.zxing.scan.permission;

import android.view.ViewGroup;

import com.didi.zxing.scan.util.PermissionHint;

public class PermissionTip extends PermissionHint {

    public PermissionTip(ViewGroup parent) {
        super(parent);
    }

    public void dismiss() {
        hide();
    }
}
