/*
 * Overlay adapter for API 23 to 25 that checks overlay permission with
 * OverlayUtils.canDrawOverlays and adds the view as a system-alert window.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.util.OverlayUtils;

final class MarshmallowFloatWindowAdapter extends FloatWindowAdapter {

    MarshmallowFloatWindowAdapter(Context context, Store sp) {
        super(context, sp);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void requestPermission(final PermissionCallback callback) {
        // With permission held, the two-argument request reports granted through
        // PermissionCallbackAdapter. Without it, the request goes to
        // FloatWindowAdapterApi26.requestOverlayPermission and the three-argument form is sent right
        // away, which PermissionCallbackAdapter reports as denied without waiting for the user's
        // answer.
        if (hasPermission(appContext)) {
            callback.request(BaseRawActivity.getTopActivity(), PERMISSION_FLOAT_WINDOW);
        } else {
            FloatWindowAdapterApi26.requestOverlayPermission(BaseRawActivity.getTopActivity(), 100);
            callback.request(BaseRawActivity.getTopActivity(), PERMISSION_FLOAT_WINDOW, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean hasPermission(Context context) {
        return OverlayUtils.canDrawOverlays(context);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
}
