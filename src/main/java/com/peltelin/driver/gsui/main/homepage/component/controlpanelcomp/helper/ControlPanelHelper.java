/*
 * Static helpers for going online and for the main activity's window. Going online is blocked
 * unless permissions are granted. When it goes ahead, window flags let the main activity show over
 * the lock screen and dismiss the keyguard while the driver is online.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.helper;

import android.app.Activity;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.didi.sdk.foundation.core.permission.model.LocationStartOffPermission;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.util.ChangePhoneHelper;

/**
 * Desc: Control Panel Helper
 * 控制面板帮助类
 */
public final class ControlPanelHelper {

    /**
     * Action strings sent through local broadcasts and matched by the presenter's receiver.
     */
    public static final String ACTION_LINK_STATE_ONLINE = "action_link_state_online";
    public static final String ACTION_UPDATE_LISTEN_BTN_TXT = "action_update_listen_btn_txt";


    private ControlPanelHelper() {
    }

    /**
     * 锁屏时显示并解除锁屏
     */
    public static void addWindowFlags() {
        // Both flag helpers do nothing when no main activity instance exists, so callers need no
        // null check.
        Activity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    /**
     * 清除锁屏显示标志
     */
    public static void clearWindowFlags() {
        Activity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }


    /**
     * 上线
     */
    public static void goOnline() {

        // If the start-off location permission is not granted, nothing else runs: no flags, no
        // stored online state and no online request.
        boolean granted = PermissionServiceSingleton.getInstance()
                .checkPermissionSync(new LocationStartOffPermission(), true);
        if (!granted) {
            return;
        }

        // Flags are added before the request is made, and the presenter's refreshOnlineState
        // clears them after a successful end callback.
        addWindowFlags();
        ChangePhoneHelper.setOnline(AppHelper.getAppContext(), true);
        OnlineStatusManager.getInstance().goOnline();
    }

    public static int defaultMode = 1;
    public static int alternateMode = 2;
}
