/*
 * FloatWindowAdapter variant for API 26 and later: permission checks go through OverlayUtils,
 * windows use TYPE_APPLICATION_OVERLAY, and permission requests open system settings from the
 * current top activity.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tools.utils.permission.PermissionSettings;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.util.OverlayUtils;

public final class FloatWindowAdapterApi26 extends FloatWindowAdapter {

    public static final String TAG = "FloatWindowAdapterApiV26";

    FloatWindowAdapterApi26(Context appContext, KvStorage.Store store) {
        super(appContext, store);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public boolean hasPermission(Context context) {
        return OverlayUtils.canDrawOverlays(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected void requestPermission(PermissionCallback callback) {
        // When permission is already granted it reports the two-argument request at once; otherwise it opens
        // settings with request code 100 and reports the three-argument request straight away, before
        // the user has answered.
        boolean granted = hasPermission(appContext);
        if (granted) {
            callback.request(BaseRawActivity.getTopActivity(), PERMISSION_FLOAT_WINDOW);
        } else {
            requestOverlayPermission(BaseRawActivity.getTopActivity(), 100);
            callback.request(BaseRawActivity.getTopActivity(), PERMISSION_FLOAT_WINDOW, false);
        }
    }

    /**
     * From API 23 it tries the per-package overlay permission screen and returns on success; if
     * starting it throws, or on older versions, it opens the app's detail settings instead.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (Exception exc) {
                LoggerFacade.getInstance().error(TAG, "Failed to performRequestFloatWindowPermission. ", exc);
            }
        }
        PermissionSettings.openAppDetailSettings(activity);
    }

    /**
     * Apps on API 26 and later must use TYPE_APPLICATION_OVERLAY for windows drawn over other
     * apps.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }
}
