/*
 * Sends commands to the push channel. Each public method builds a PushConnParam around an action
 * string and hands it to PushClient2.startPushService with the application context. Starting push
 * also starts accelerometer acquisition and stopping ends it, so start and stop calls belong in
 * pairs. Every call logs the current stack trace so the caller can be traced.
 */
package com.peltelin.driver.push;

import android.content.Context;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.util.AccelerometerManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.sdk.push.tencent.control.PushConnParam;

public final class PushManager {
    public static final String TAG = "PushManager ->";

    private static PushManager instance;

    private PushManager() {
    }

    /**
     * The Context argument is never used; the single instance is created lazily under the class
     * lock, and DriverApplication's context is used for sending instead.
     */
    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Same as the three-argument form with offline false.
     */
    public void startPush(String sniName, String token) {
        startPush(sniName, token, false);
    }

    public void startPush(String sniName, String token, boolean offline) {
        PushConnParam.Builder builder = new PushConnParam.Builder();
        builder.setSniName(sniName);
        builder.setToken(token);
        // The push server's address comes from the server config; the port is carried as text.
        builder.setPushUrl(ConfigFacade.getInstance().getPushIp());
        builder.setPushPort(String.valueOf(ConfigFacade.getInstance().getPushPort()));
        builder.setAction("start_push");
        builder.setOffline(offline);
        PushConnParam pushConnParam = builder.build();
        // The log includes a fresh stack trace so that whoever triggered the start shows up in the
        // log.
        LoggerFacade.getInstance().
                info(TAG, "PushManager -> startPush " + "pushConnParam：" + pushConnParam + "\n"
                        + Log.getStackTraceString(new Throwable()));
        PushClient2.getInstance().startPushService(DriverApplication.getContext(), pushConnParam);
        AccelerometerManager.getInstance().startAcquireAccelerometer();
    }

    public void showPushNotification(String action) {
        LoggerFacade.getInstance().
                info(TAG, "PushManager -> showPushNotification action：" + action + "\n"
                        + Log.getStackTraceString(new Throwable()));
        // An action that StringUtils.isEmpty rejects sends nothing, though the call is still
        // logged above.
        if (StringUtils.isEmpty(action)) {
            return;
        }
        PushConnParam.Builder builder = new PushConnParam.Builder();
        builder.setAction(action);
        PushConnParam pushConnParam = builder.build();
        PushClient2.getInstance().startPushService(DriverApplication.getContext(), pushConnParam);
    }

    public void stopPush() {
        LoggerFacade.getInstance().
                info(TAG, "PushManager -> stopPush " + "\n"
                        + Log.getStackTraceString(new Throwable()));
        // Only the action is set; every other builder field keeps the Builder's defaults.
        PushConnParam.Builder builder = new PushConnParam.Builder();
        builder.setAction("stop_push");
        PushConnParam pushConnParam = builder.build();
        PushClient2.getInstance().startPushService(DriverApplication.getContext(), pushConnParam);
        AccelerometerManager.getInstance().stopAcquireAccelerometer();
    }


}
