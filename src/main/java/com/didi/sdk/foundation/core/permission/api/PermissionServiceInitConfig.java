/*
 * What the app hands the permission service in init: its context and current activity, whether a
 * missing activity is an error, and the app's own services for dialogs, toasts, message cards,
 * the tips bar, logging, key-value storage and the texts shown.
 */
package com.didi.sdk.foundation.core.permission.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PermissionServiceInitConfig {

    @NonNull
    Context getContext();

    /**
     * The activity in front, or null when there is none.
     */
    @Nullable
    FragmentActivity getActivity();

    boolean isStrictMode();

    @NonNull
    PermissionStorage getStorage(@NonNull String name);

    @NonNull
    PermissionToastService getPermissionTip();

    @NonNull
    IPermissionReqTipsView getTipsView();

    @NonNull
    PermissionDialogService getDialogProvider();

    @NonNull
    PermissionMessageService getUiHelper();

    @NonNull
    PermissionLogger getLogger();

    @Nullable
    CameraPermissionConfig getTexts();

    /**
     * The location permission's texts: request tips, denial dialog, home cards and toggle errors.
     */
    @NonNull
    LocationPermissionStrings getStrings();

    /**
     * The microphone permission's texts and listener, or null when the app sets none.
     */
    @Nullable
    MicPermissionStore getStore();

    interface PermissionStorage {
        boolean getBoolean(String key, boolean defaultValue);

        String getString(String key, String defaultValue);

        void putBoolean(String key, boolean value);

        void putString(String key, String value);
    }

    interface PermissionToastService {
        void showToast(String msg);
    }

    interface IPermissionReqTipsView {
        View getView();

        void setTitle(String title);

        void setContent(String content);
    }

    interface PermissionDialogService {
        @Nullable
        DialogFragment showDialog(@NonNull FragmentActivity activity, @Nullable String title,
                                  @Nullable String msg, @Nullable String negativeBtn,
                                  @NonNull Function0<Unit> negativeOp, @Nullable String positiveBtn,
                                  @NonNull Function0<Unit> positiveOp);
    }

    interface PermissionMessageService {
        void onShowPermissionMessage(@NonNull PermissionServiceProvider.Permission permission,
                                     @NonNull String msgId, @NonNull String title,
                                     @NonNull String content, @NonNull String btnText,
                                     boolean isSysToggleError);

        void onDismissPermissionMessage(@NonNull PermissionServiceProvider.Permission permission,
                                        @NonNull String msgId);
    }

    interface PermissionLogger {
        void log(@NonNull String tag, @NonNull String msg, @Nullable Throwable throwable);
    }

    interface CameraPermissionConfig {
        String getCameraWindowTitle();

        String getCameraWindowContent();

        String getCameraDialogTitle();

        String getCameraDialogContent();
    }

    interface LocationPermissionStrings {
        String permissionTitle();

        String permissionContent();

        String deniedDialogTitle();

        String deniedDialogContent();

        String toggleTitle();

        String toggleContent();

        String defaultTitle();

        String defaultContent();

        String gpsOpenTitle();

        String gpsOpenContent();

        String gpsAdjustTitle();

        String gpsAdjustContent();

        String powerTitle();

        String powerContent();

        String locationOpenTitle();

        String locationOpenContent();

        String locationAdjustTitle();

        String locationAdjustContent();

        String powerSaveTitle();

        String powerSaveContent();
    }

    interface MicPermissionStore {
        String getTitle();

        String getMessage();

        String getDeniedTitle();

        String getAutoEndOffMessage();

        String getJsCallMessage();

        String getStartOffMessage();

        String getTripRecordMessage();

        @Nullable
        MicPermissionListener getListener();

        /** The recording flags of the microphone scenes. */
        @Nullable
        MicPermissionGroup getGroup();

        /** Which microphone dialogs are showing. */
        @Nullable
        MicDialogFlags getDialogFlags();

        /** Holds the granted state the store last read. */
        @Nullable
        MicPermissionHolder getHolder();

        /** Delay in ms after which the start-off dialog is dismissed; null keeps it. */
        @Nullable
        Integer getLastTime();

        void clearCache();
    }

    interface MicPermissionListener {
        void onGranted();

        void onDenied();

        void onDialogShown();

        void onDialogDismissed();

        void onRetry();

        void onCancel();

        void onOpenSettings();

        void onClose();

        void setInProgress(boolean inProgress);
    }

    interface MicPermissionGroup {
        boolean getDenyFullRecord();

        void setDenyFullRecord(boolean deny);

        boolean getRecordPermissionFlag();

        void setRecordPermissionFlag(boolean flag);
    }

    interface MicDialogFlags {
        void setDenyDialogShowing(boolean showing);

        void setPermissionDialogShowing(boolean showing);
    }

    interface MicPermissionHolder {
        void refresh();

        void setGranted(boolean granted);
    }
}
