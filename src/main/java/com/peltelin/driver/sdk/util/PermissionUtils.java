/*
 * Checks and requests Android runtime permissions and records, per permission, whether it was seen
 * before in a key-value store. The system rationale flag alone cannot tell a first request from a
 * permanent refusal. The usual path is requestPermission, then isPermissionGranted, then
 * checkAndRecordPermission. If the permission was recorded and no rationale is shown, the user is
 * sent to a settings dialog. Otherwise handlePermissionRequest asks the system and may add an
 * explanation dialog. All methods share the permissionStore of the private singleton sUtils and
 * the cached target SDK.
 */
package com.peltelin.driver.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.util.OverlayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionUtils {
    private static final String locationGuideKey = "location_guide";
    private static final String microphoneGuideKey = "microphone_guide";
    private static final String permissionsKey = "permissions";
    /**
     * Maps a permission name to a string resource for the explanation dialog shown next to the
     * system prompt; it is read-only after static init.
     */
    private static final Map<String, Integer> permissionMessages;
    private static final String requestFlagKey = "request_flag";
    private static int sTargetSdk;
    private static final PermissionUtils sUtils;
    /**
     * One boolean per permission name; the mere presence of a key marks a permission as checked
     * before.
     */
    private final KvStorage.Store permissionStore = KvStorageProxy.getInstance().getStore(permissionsKey);

    public interface RationaleCallback {
        void onAccepted();

        void onDenied();
    }

    public interface ResultCallback {
        void onDenied();

        void onShown();

        void onOpenSettings();
    }

    static {
        Map hashMap = new HashMap();
        hashMap.put("android.permission.ACCESS_FINE_LOCATION", Integer.valueOf(R.string.location_excuse));
        hashMap.put("android.permission.CAMERA", Integer.valueOf(R.string.camera_excuse));
        hashMap.put("permission_float_window", Integer.valueOf(R.string.background_wake_view_request_permission_tips_title));
        permissionMessages = Collections.unmodifiableMap(hashMap);
        // Created after the map, so the store is opened once on class load.
        sUtils = new PermissionUtils();
    }

    /**
     * Returns true only when already granted; otherwise it starts a request or shows the settings
     * dialog and returns false, so the real result comes through the activity's permission
     * callback.
     */
    public static boolean requestPermission(@NonNull Activity activity, @NonNull String permission, @NonNull String desc, int requestCode) {
        if (isPermissionGranted(activity, permission)) {
            return true;
        }
        if (checkAndRecordPermission(activity, permission)) {
            // After a recorded check with no rationale this holds too, so the settings dialog
            // appears only for a permission the system will no longer prompt for.
            if (needsPermission(activity, permission)) {
                showGoToSettingsDialog(activity, desc);
            }
        } else {
            handlePermissionRequest(activity, permission, requestCode);
        }
        return false;
    }

    public static boolean requestPermission(@NonNull Activity activity, @NonNull String permission, @NonNull String desc) {
        // The request code is taken from the permission's hash, so the same permission always gets
        // the same code.
        return requestPermission(activity, permission, desc, permission.hashCode());
    }

    public static boolean requestPermissionWithDialog(Activity activity, String permission, String title, String desc, String confirmText, String cancelText, boolean outsideTouchable, int requestCode, ResultCallback callback) {
        if (isPermissionGranted(activity, permission)) {
            return true;
        }
        if (checkAndRecordPermission(activity, permission)) {
            // Unlike requestPermission, a recorded permission with no rationale always shows the
            // caller's dialog, with no needsPermission check.
            showPermissionDialog(activity, title, desc, confirmText, cancelText, outsideTouchable, callback);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }

    @NonNull
    public static String[] getNotGrantedPermissions(@NonNull Activity activity, @NonNull String... permissions) {
        List<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                notGrantedPermissions.add(permission);
            }
        }
        // Keeps the input order and any duplicates; when all are granted the result is an empty
        // array.
        return (String[]) notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]);
    }

    public static boolean requestCameraPermission(@NonNull Activity activity) {
        return requestCameraPermissionWithCode(activity, "android.permission.CAMERA".hashCode());
    }

    public static boolean requestCameraPermissionWithCode(@NonNull Activity activity, int requestCode) {
        return requestPermission(activity, "android.permission.CAMERA", activity.getString(R.string.driver_sdk_permission_description_camera), requestCode);
    }

    public static boolean requestFloatWindowPermission(@NonNull Activity activity, int requestCode) {
        return requestPermission(activity, "android.permission.SYSTEM_ALERT_WINDOW", activity.getString(R.string.driver_sdk_permission_description_floatwindow), requestCode);
    }

    public static boolean requestLocationPermission(@NonNull Activity activity) {
        return requestLocationPermissionWithCode(activity, "android.permission.ACCESS_FINE_LOCATION".hashCode());
    }

    public static boolean requestLocationPermissionWithCode(@NonNull Activity activity, int requestCode) {
        return requestPermission(activity, "android.permission.ACCESS_FINE_LOCATION", activity.getString(R.string.driver_sdk_permission_description_location), requestCode);
    }

    public static boolean requestCallLogPermission(@NonNull Activity activity) {
        // Below API 16 this returns false without requesting anything.
        return Build.VERSION.SDK_INT >= 16 && requestCallLogPermissionWithCode(activity, "android.permission.READ_CALL_LOG".hashCode());
    }

    public static boolean requestCallLogPermissionWithCode(@NonNull Activity activity, int requestCode) {
        return Build.VERSION.SDK_INT >= 16 && requestPermission(activity, "android.permission.READ_CALL_LOG", activity.getString(R.string.driver_sdk_permission_description_readcalllog), requestCode);
    }

    public static boolean requestPhoneStatePermission(@NonNull Activity activity) {
        return requestPhoneStatePermissionWithCode(activity, "android.permission.READ_PHONE_STATE".hashCode());
    }

    public static boolean requestPhoneStatePermissionWithCode(@NonNull Activity activity, int requestCode) {
        return requestPermission(activity, "android.permission.READ_PHONE_STATE", activity.getString(R.string.driver_sdk_permission_description_phonestate), requestCode);
    }

    public static void showGoToSettingsDialog(@NonNull Activity activity, @NonNull String desc, @NonNull RationaleCallback callback) {
        // Defaults outsideTouchable to true.
        showGoToSettingsDialog(activity, desc, true, callback);
    }

    public static void showGoToSettingsDialog(@NonNull Activity activity, @NonNull String desc, boolean outsideTouchable, @NonNull RationaleCallback callback) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show(desc, activity.getString(R.string.driver_sdk_go_setting), activity.getString(R.string.driver_sdk_cancel), outsideTouchable, new RationaleDialogCallback(callback, confirmDialog));
    }

    public static void showPermissionDialog(@NonNull Activity activity, String title, String desc, String confirmText, String cancelText, boolean outsideTouchable, ResultCallback callback) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show(title, desc, confirmText, cancelText, outsideTouchable, new OpenSettingsDialogCallback(callback, activity, confirmDialog));
        // onShown fires right after show is called; callback may be null.
        if (callback != null) {
            callback.onShown();
        }
    }

    public static void showGoToSettingsDialog(@NonNull Activity activity, @NonNull String desc) {
        showGoToSettingsDialog(activity, desc, new ActivityCallbackAdapter(activity));
    }

    public static void openAppSettings(@NonNull Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Opens this app's own details page by passing its package name as the URI.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Throwable e) {
            Log.e("permissions", "start activity with action: android.settings.APPLICATION_DETAILS_SETTINGS", e);
            try {
                // If the details page cannot be opened, the general settings screen is tried; a
                // second failure is only logged.
                activity.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Throwable e2) {
                Log.e("permissions", "start activity with action: android.settings.SETTINGS", e2);
            }
        }
    }

    // Returns whether the permission was recorded before while no rationale is shown, then stores the current rationale state.
    public static boolean checkAndRecordPermission(@NonNull Activity activity, @NonNull String permission) {
        // The rationale is false both before any request and after the user chose not to be asked
        // again, so the stored key separates the two. Trace: first call, key absent → false,
        // stores false. After one denial, rationale true → false, stores true. After a permanent
        // refusal, rationale false and key present → true.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        boolean permissionRequested = false;
        if (!showRationale) {
            try {
                permissionRequested = sUtils.permissionStore.contains(permission);
            } catch (Throwable th) {
                // Even when reading the store fails, the state is still written before the error
                // is rethrown.
                sUtils.permissionStore.edit().putBoolean(permission, showRationale).commit(null);
                throw th;
            }
        }
        // Written on every call, so the key exists from the first check onward.
        sUtils.permissionStore.edit().putBoolean(permission, showRationale).commit(null);
        return permissionRequested;
    }

    @SuppressLint({"WrongConstant"})
    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        int targetSdk = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install time, so true is returned.
        if (targetSdk < 23) {
            return true;
        }
        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            // The overlay permission is not a runtime grant, so it is checked through OverlayUtils
            // instead.
            return OverlayUtils.canDrawOverlays(context);
        }
        targetSdk = getTargetSdk(context);
        if (targetSdk >= 23) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            return context.checkSelfPermission(permission) == 0;
        } else {
            return ContextCompat.checkSelfPermission(context, permission) == 0;
        }
    }

    public static final int getTargetSdk(@NonNull Context context) {
        // 0 means not yet known. A failed lookup stores 0 again, so the next call retries. The
        // check runs outside the lock, so two threads may both do the lookup.
        if (sTargetSdk == 0) {
            synchronized (PermissionUtils.class) {
                try {
                    sTargetSdk = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
                } catch (Throwable e) {
                    sTargetSdk = 0;
                }
            }
        }
        return sTargetSdk;
    }

    private PermissionUtils() {
    }

    public static void handlePermissionRequest(Activity activity, String permission, int requestCode) {
        if (!TextUtils.isEmpty(permission)) {
            try {
                // Only a request made here before stores true; checkAndRecordPermission, which the
                // callers run first, stores the rationale state, false before the first request.
                if (sUtils.permissionStore.getBoolean(permission, false)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return;
                }
                // Stored before the system request, so this permission now reads as requested.
                sUtils.permissionStore.edit().putBoolean(permission, true).commit(null);
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                // The explanation dialog is shown only for permissions listed in
                // permissionMessages, and it stays up until PermissionDialogManager.dismiss is
                // called.
                if (permissionMessages.containsKey(permission)) {
                    PermissionDialogManager.getInstance().show(activity, activity.getResources().getString(((Integer) permissionMessages.get(permission)).intValue(), ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean needsLocationPermission(Activity activity) {
        return needsPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean needsFloatWindowPermission(Activity activity) {
        return needsPermission(activity, "android.permission.SYSTEM_ALERT_WINDOW");
    }

    public static boolean needsCameraPermission(Activity activity) {
        return needsPermission(activity, "android.permission.CAMERA");
    }

    public static boolean needsPermission(Activity activity, String permission) {
        // True when the permission was recorded before and the system gives no rationale; after a
        // recorded request that means it will not prompt again.
        return sUtils.permissionStore.contains(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
