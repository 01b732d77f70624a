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
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.model.LocationPermission;
import com.didi.sdk.foundation.core.permission.model.MicPermission;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = com.didi.sdk.foundation.core.permission.api.PermissionService.class)
public class PermissionServiceImpl implements PermissionService {
    @Override
    public void init(PermissionServiceInitConfig config) {
        // The config goes straight to PermissionManager.init; nothing is stored on this object.
        PermissionManager.init(config);
    }

    @Override
    public int requestPermission(@NonNull PermissionServiceProvider.Permission request,
                                 @Nullable PermissionServiceProvider.RequestCallback callback) {
        // The int comes back from PermissionManager unchanged, so any meaning given to it is
        // defined there.
        return PermissionManager.requestPermission(request, callback);
    }

    @Override
    public void checkPermissionAsync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle,
                                     @Nullable PermissionServiceProvider.CheckCallback callback) {
        // Returns nothing; the outcome reaches the caller only through the callback, which may be
        // null.
        PermissionManager.checkPermissionAsync(request, needPreHandle, callback);
    }

    @Override
    public boolean checkPermissionSync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle) {
        return PermissionManager.checkPermissionSync(request, needPreHandle);
    }

    @Override
    public void openAppSettings(@NonNull Context context, @NonNull String message) {
        PermissionManager.gotoAppSettingPage(context, message);
    }

    @NonNull
    @Override
    public CameraPermission getCameraPermissions() {
        // The same shared CameraPermission object is handed out on every call rather than a new
        // group.
        return com.didi.sdk.foundation.core.permission.model.CameraPermission.getSharedInstance();
    }

    @NonNull
    @Override
    public PermissionInfo getPermissionInfo() {
        // Answers with the LocationPermission singleton, the same object on every call.
        return LocationPermission.getLazyInstance();
    }

    @NonNull
    @Override
    public PermissionServiceProvider.MicPermission getPermissionStatus() {
        // Answers with the MicPermission singleton.
        return MicPermission.get();
    }
}
