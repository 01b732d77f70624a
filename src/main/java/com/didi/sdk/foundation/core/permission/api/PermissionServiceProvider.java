/*
 * The types the permission service works with: a permission to ask for (its system name, request
 * code, scene and the handler class that runs its flow), the callbacks that hear the outcome, the
 * handler contracts that PermissionManager dispatches to, and the microphone handler's scenes.
 * Each type is also its PermissionService counterpart, answering that shape from its own members.
 */
package com.didi.sdk.foundation.core.permission.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface PermissionServiceProvider {

    interface Permission extends PermissionService.PermissionRequest {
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

        @NonNull
        @Override
        default String getMessage() {
            return getDesc();
        }

        @Override
        default boolean isRequired() {
            return isCompulsive();
        }

        /**
         * The handlers show each permission's description before the system asks.
         */
        @Override
        default boolean isShowRationale() {
            return true;
        }

        /**
         * The checker classes are the handlers, each a RequestHandler.
         */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        default Class<? extends PermissionService.PermissionHandler> getHandlerClass() {
            return (Class<? extends PermissionService.PermissionHandler>) getCheckerClz();
        }

        @Override
        default int getType() {
            return getScene();
        }
    }

    interface PermissionCallback extends PermissionService.PermissionCallback {
        void onPermissionGranted(@NonNull Permission permission);

        void onPermissionDenied(@NonNull Permission permission);

        @Override
        default void onPermissionGranted(PermissionService.PermissionRequest request) {
            onPermissionGranted((Permission) request);
        }

        @Override
        default void onPermissionDenied(PermissionService.PermissionRequest request) {
            onPermissionDenied((Permission) request);
        }
    }

    interface CheckCallback extends PermissionCallback {
    }

    interface RequestCallback extends PermissionCallback, PermissionService.PermissionRequestCallback {
    }

    interface RequestHandler extends PermissionService.PermissionHandler {
        int request(@NonNull FragmentActivity activity, @NonNull Permission permission,
                    @Nullable RequestCallback callback);

        @Override
        default int handle(FragmentActivity activity, @NonNull PermissionService.PermissionRequest request,
                           @Nullable PermissionService.PermissionCallback callback) {
            return request(activity, (Permission) request, RequestCallbacks.of(callback));
        }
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

    /**
     * Hands a PermissionService callback the outcome of a request made in this shape.
     */
    final class RequestCallbacks {
        private RequestCallbacks() {
        }

        @Nullable
        public static RequestCallback of(@Nullable final PermissionService.PermissionCallback callback) {
            if (callback == null || callback instanceof RequestCallback) {
                return (RequestCallback) callback;
            }
            return new RequestCallback() {
                @Override
                public void onPermissionGranted(@NonNull Permission permission) {
                    callback.onPermissionGranted(permission);
                }

                @Override
                public void onPermissionDenied(@NonNull Permission permission) {
                    callback.onPermissionDenied(permission);
                }
            };
        }
    }
}
