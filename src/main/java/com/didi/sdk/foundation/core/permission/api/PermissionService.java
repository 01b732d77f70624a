/*
 * Declares the permission service contract. A caller passes a PermissionServiceProvider.Permission
 * with an optional callback to requestPermission and learns the outcome through
 * onPermissionGranted or onPermissionDenied; checkPermissionAsync and checkPermissionSync only
 * read the grant, running the handler's granted or denied steps when needPreHandle is set. Each
 * permission names its handler class. The camera, location and microphone getters hand out the
 * permissions of each scene.
 */
package com.didi.sdk.foundation.core.permission.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface PermissionService {

    /**
     * A fixed string key shared by all users of the interface, as interface fields are implicitly
     * public static final.
     */
    String HOME_MSG_KEY = "kfdriver_location_permission_home_msg";

    void init(PermissionServiceInitConfig config);

    /**
     * The callback is nullable, so a caller can fire a request without waiting for its outcome.
     */
    int requestPermission(@NonNull PermissionServiceProvider.Permission request,
                          @Nullable PermissionServiceProvider.RequestCallback callback);

    void checkPermissionAsync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle,
                              @Nullable PermissionServiceProvider.CheckCallback callback);

    /**
     * Answers at once with a boolean instead of a callback.
     */
    boolean checkPermissionSync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle);

    void openAppSettings(@NonNull Context context, @NonNull String message);

    @NonNull
    CameraPermission getCameraPermissions();

    @NonNull
    PermissionInfo getPermissionInfo();

    @NonNull
    PermissionServiceProvider.MicPermission getPermissionStatus();

    /**
     * The camera permission of each scene.
     */
    interface CameraPermission {
        PermissionServiceProvider.Permission getOptional();

        PermissionServiceProvider.Permission getAll();

        PermissionServiceProvider.Permission getOnH5TakePic();
    }

    /**
     * The location permission of each scene.
     */
    interface PermissionInfo {
        PermissionServiceProvider.Permission getOnHomePageShow();

        PermissionServiceProvider.Permission getOnClickModeSettings();

        PermissionServiceProvider.Permission getOnStartOff();

        PermissionServiceProvider.Permission getOnKeqiHomePageShow();

        PermissionServiceProvider.Permission getOnOrderServing();
    }
}
