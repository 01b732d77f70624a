/*
 * Implements PermissionService by handing every request, check and settings call to the static
 * methods of PermissionManager, and answers the getters with shared model instances. Requests of
 * either shape pass through one PermissionStates, which is the info and status view. The class
 * keeps no other fields, so any state set up by init lives in PermissionManager and is shared by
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

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = com.didi.sdk.foundation.core.permission.api.PermissionService.class)
public class PermissionServiceImpl implements PermissionService {

    private static final PermissionStates STATES = new PermissionStates();

    @Override
    public void init(PermissionServiceInitConfig config) {
        // The config goes straight to PermissionManager.init; nothing is stored on this object.
        PermissionManager.init(config);
    }

    /**
     * Every PermissionRequest the app builds is a PermissionServiceProvider.Permission.
     */
    @Override
    public int requestPermission(@NonNull PermissionRequest request, @Nullable PermissionCallback callback) {
        return PermissionManager.requestPermission((PermissionServiceProvider.Permission) request,
                STATES.track((PermissionServiceProvider.Permission) request, callback));
    }

    /**
     * The handlers show their tips on a denial whatever isShowTips says.
     */
    @Override
    public void requestPermission(@NonNull PermissionRequest request, boolean isShowTips, @Nullable
            PermissionRequestCallback callback) {
        requestPermission(request, callback);
    }

    @Override
    public boolean checkPermissionSync(@NonNull PermissionRequest request, boolean showTipsOnFailed) {
        return checkPermissionSync((PermissionServiceProvider.Permission) request, showTipsOnFailed);
    }

    @Override
    public int requestPermission(@NonNull PermissionServiceProvider.Permission request,
                                 @Nullable PermissionServiceProvider.RequestCallback callback) {
        // The int comes back from PermissionManager unchanged, so any meaning given to it is
        // defined there.
        return PermissionManager.requestPermission(request, STATES.track(request, callback));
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
    public PermissionGroup getCameraPermissions() {
        return getCameraPermission();
    }

    @NonNull
    @Override
    public CameraPermission getCameraPermission() {
        // The same shared CameraPermission object is handed out on every call rather than a new
        // group.
        return com.didi.sdk.foundation.core.permission.model.CameraPermission.getSharedInstance();
    }

    @NonNull
    @Override
    public PermissionInfo getPermissionInfo() {
        return STATES;
    }

    @NonNull
    @Override
    public PermissionStatus getPermissionStatus() {
        return STATES;
    }

    @NonNull
    @Override
    public LocationPermissions getLocationPermission() {
        // Answers with the LocationPermission singleton, the same object on every call.
        return LocationPermission.getLazyInstance();
    }
}
