/*
 * Declares the permission service contract along with the nested callback, handler, requester and
 * model types it uses. A caller builds a PermissionRequest, passes it with an optional callback to
 * requestPermission, and learns the outcome through onPermissionGranted or onPermissionDenied.
 * Each request names a PermissionHandler class rather than an instance. The group, info and status
 * views all answer with PermissionRequest values, not lists or flags.
 */
package com.didi.sdk.foundation.core.permission.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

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
    int requestPermission(@NonNull PermissionRequest request, @Nullable PermissionCallback callback);

    void requestPermission(@NonNull PermissionRequest request, boolean showTipsOnFailed, @Nullable PermissionRequestCallback
            callback);

    /**
     * Answers at once with a boolean instead of a callback; showTipsOnFailed asks for tips only
     * when the check fails.
     */
    boolean checkPermissionSync(@NonNull PermissionRequest request, boolean showTipsOnFailed);

    void openAppSettings(@NonNull Context context, @NonNull String message);

    @NonNull
    PermissionGroup getCameraPermissions();

    @NonNull
    PermissionInfo getPermissionInfo();

    @NonNull
    PermissionStatus getPermissionStatus();

    interface PermissionCallback {

        void onPermissionDenied(PermissionRequest request);

        void onPermissionGranted(PermissionRequest request);
    }

    /**
     * Adds no methods, so every implementation also receives the two PermissionCallback
     * notifications.
     */
    interface PermissionRequestCallback extends PermissionCallback {

    }

    interface PermissionHandler {
        /**
         * The activity parameter carries no nullability mark here, unlike in PermissionRequester.
         */
        int handle(FragmentActivity activity, @NonNull PermissionRequest request,
                   @Nullable PermissionCallback callback);
    }

    interface PermissionRequester {
        boolean check(@Nullable FragmentActivity activity, PermissionRequest request, boolean showDialog);

        void request(@Nullable FragmentActivity activity, PermissionRequest request, boolean isShowTips, @Nullable PermissionRequestCallback callback);
    }

    interface PermissionRequest {
        @NonNull
        String getDesc();

        @NonNull
        String getMessage();

        boolean isRequired();

        boolean isShowRationale();

        @NonNull
        Class<? extends PermissionHandler> getHandlerClass();

        int getRequestCode();

        int getType();
    }

    interface PermissionGroup {
        PermissionRequest getAll();

        PermissionRequest getOptional();

        PermissionRequest getRequired();
    }

    interface PermissionInfo {
        PermissionRequest getRequest();

        PermissionRequest getGranted();

        PermissionRequest getDenied();

        PermissionRequest getPendingList();

        PermissionRequest getForbiddenList();

        /**
         * The float-window (overlay) permission.
         */
        PermissionServiceProvider.Permission getFloatWindowPermission();
    }

    interface PermissionStatus {
        boolean isGranted();

        PermissionRequest getGranted();

        PermissionRequest getDenied();

        PermissionRequest getPending();

        PermissionRequest getCurrent();

        /**
         * Takes the currently denied request, which the status object folds into its own state.
         */
        void update(PermissionRequest currentDenied);
    }

    /*
     * The shape that the app's handlers and callers use, from PermissionServiceProvider. Its
     * permission is a PermissionRequest and its camera set a PermissionGroup, so the one service
     * answers both shapes.
     */
    int requestPermission(@NonNull PermissionServiceProvider.Permission request,
                          @Nullable PermissionServiceProvider.RequestCallback callback);

    void checkPermissionAsync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle,
                              @Nullable PermissionServiceProvider.CheckCallback callback);

    /**
     * Reads the grant; needPreHandle runs the handler's granted or denied steps.
     */
    boolean checkPermissionSync(@NonNull PermissionServiceProvider.Permission request, boolean needPreHandle);

    @NonNull
    CameraPermission getCameraPermission();

    @NonNull
    LocationPermissions getLocationPermission();

    /**
     * The camera permission of each scene.
     */
    interface CameraPermission extends PermissionGroup {
        @Override
        PermissionServiceProvider.Permission getOptional();

        @Override
        PermissionServiceProvider.Permission getAll();

        PermissionServiceProvider.Permission getOnH5TakePic();

        /**
         * Every camera scene needs the camera itself, so the required set is the whole set.
         */
        @Override
        default PermissionServiceProvider.Permission getRequired() {
            return getAll();
        }
    }

    /**
     * The location permission of each scene.
     */
    interface LocationPermissions {
        PermissionServiceProvider.Permission getOnHomePageShow();

        PermissionServiceProvider.Permission getOnClickModeSettings();

        PermissionServiceProvider.Permission getOnStartOff();

        PermissionServiceProvider.Permission getOnKeqiHomePageShow();

        PermissionServiceProvider.Permission getOnOrderServing();
    }
}
