/*
 * Implements PermissionService by handing every request, check and settings call to the static
 * methods of PermissionManager, and answers the three getters with shared model instances. The
 * class keeps no fields, so any state set up by init lives in PermissionManager and is shared by
 * every instance. The class annotation names PermissionService.class as its value.
 */
package com.didi.sdk.foundation.core.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.permission.api.PermissionService;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig;
import com.didi.sdk.foundation.core.permission.model.CameraPermission;
import com.didi.sdk.foundation.core.permission.model.LocationPermission2;
import com.didi.sdk.foundation.core.permission.model.MicPermission2;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = com.didi.sdk.foundation.core.permission.api.PermissionService.class)
public class PermissionServiceImpl implements PermissionService {
    @Override
    public void init(PermissionServiceInitConfig config) {
        // The config goes straight to PermissionManager.init; nothing is stored on this object.
        PermissionManager.init(config);
    }

    @Override
    public int requestPermission(@NonNull PermissionRequest request, @Nullable PermissionCallback callback) {
        // The int comes back from PermissionManager unchanged, so any meaning given to it is
        // defined there.
        return PermissionManager.requestPermission(request, callback);
    }

    @Override
    public void requestPermission(@NonNull PermissionRequest request, boolean isShowTips, @Nullable
            PermissionRequestCallback callback) {
        // Returns nothing; the outcome reaches the caller only through the callback, which may be
        // null.
        PermissionManager.requestPermission(request, isShowTips, callback);
    }

    @Override
    public boolean checkPermissionSync(@NonNull PermissionRequest request, boolean showTipsOnFailed) {
        return PermissionManager.checkPermissionSync(request, showTipsOnFailed);
    }

    @Override
    public void openAppSettings(@NonNull Context context, @NonNull String message) {
        PermissionManager.openAppSettings(context, message);
    }

    @NonNull
    @Override
    public PermissionGroup getCameraPermissions() {
        // The same shared CameraPermission object is handed out on every call rather than a new
        // group.
        return CameraPermission.getSharedInstance();
    }

    @NonNull
    @Override
    public PermissionInfo getPermissionInfo() {
        // Answers with the LocationPermission2 singleton, the same object on every call.
        return LocationPermission2.getInstance();
    }

    @NonNull
    @Override
    public PermissionStatus getPermissionStatus() {
        // Answers with the MicPermission2 singleton.
        return MicPermission2.getInstance();
    }
}
