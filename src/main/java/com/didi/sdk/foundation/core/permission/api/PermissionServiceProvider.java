/*
 * The types the permission service works with: a permission to ask for (its system name, request
 * code, scene and the handler class that runs its flow), the callbacks that hear the outcome, the
 * handler contracts that PermissionManager dispatches to, and the microphone handler's scenes.
 */
package com.didi.sdk.foundation.core.permission.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface PermissionServiceProvider {

    interface Permission {
        /**
         * The system permission name, e.g. android.permission.CAMERA.
         */
        @NonNull
        String getString();

        @NonNull
        String getDesc();

        int getRequestCode();

        int getScene();

        /**
         * Asks the system again even when an earlier denial was stored.
         */
        boolean isCompulsive();

        /**
         * Re-checks the grant when the page starts again, e.g. back from the settings page.
         */
        boolean checkOnPageStarted();

        @NonNull
        Class<?> getCheckerClz();
    }

    interface PermissionCallback {
        void onPermissionGranted(@NonNull Permission permission);

        void onPermissionDenied(@NonNull Permission permission);
    }

    interface CheckCallback extends PermissionCallback {
    }

    interface RequestCallback extends PermissionCallback {
    }

    interface RequestHandler {
        int request(@NonNull FragmentActivity activity, @NonNull Permission permission,
                    @Nullable RequestCallback callback);
    }

    interface CheckHandler {
        void checkAsync(@Nullable FragmentActivity activity, @NonNull Permission permission,
                        boolean needPreHandle, @Nullable CheckCallback callback);

        boolean checkSync(@Nullable FragmentActivity activity, @NonNull Permission permission,
                          boolean needPreHandle);
    }

    /**
     * The microphone handler: the permission of each scene, clearing a scene's denial dialog and
     * reading the grant.
     */
    interface MicPermission {
        Permission getOnStartRecord();

        Permission getOnJsCall();

        Permission getOnListeningOrder();

        Permission getOnStartOff();

        void clearRelatedDialog(@NonNull Permission permission);

        boolean checkSelfPermission();
    }
}
