/*
 * Overlay adapter for API 15 to 18: the permission is always reported as held, and the view is
 * added as a system-alert window.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store;
import com.peltelin.driver.sdk.BaseRawActivity;

final class LegacyFloatWindowAdapter extends FloatWindowAdapter{

    LegacyFloatWindowAdapter(Context context, Store sp) {
        super(context, sp);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void requestPermission(PermissionCallback callback) {
        // A null callback makes the request do nothing. Otherwise the two-argument request is
        // used, which PermissionCallbackAdapter turns into onGranted, matching hasPermission
        // always returning true.
        if (callback != null) {
            Activity topActivity = BaseRawActivity.getTopActivity();
            callback.request(topActivity, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public boolean hasPermission(Context context) {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
}
