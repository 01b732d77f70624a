/*
 * Overlay adapter for API 19 to 22, as chosen by FloatWindowAdapter.create: permission state comes
 * from OverlayUtils.canDrawOverlays, and the view is added as a toast-type window.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.util.OverlayUtils;

final class KitKatFloatWindowAdapter extends FloatWindowAdapter {

    KitKatFloatWindowAdapter(Context context, Store sp) {
        super(context, sp);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void requestPermission(final PermissionCallback callback) {
        // The request goes to FloatWindowAdapterApi26.requestOverlayPermission with the top activity and
        // 100; the callback argument is not invoked here.
        Activity topActivity = BaseRawActivity.getTopActivity();

        FloatWindowAdapterApi26.requestOverlayPermission(topActivity, 100);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean hasPermission(Context context) {
        return OverlayUtils.canDrawOverlays(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_TOAST;
    }
}
