/*
 * Reacts to status codes reported for the tpush long connection by logging each code and mapping
 * it to one of three outcomes. Code 0 shows the connected notification, a small set of codes is
 * handled as an expired token and forces a logout, and a larger set of disconnect codes shows a
 * retry notification. No connection state is held here; every effect goes through the static
 * PushNotifications, DriverLoginHelper and OrderFlowManager.
 */
package com.peltelin.driver.push.connection;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.orderflow.OrderFlowManager;
import com.peltelin.driver.push.PushNotifications;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.util.app.AppStateManager;

import java.util.HashMap;

public class PushConnStateListener implements com.didi.sdk.tpush.ConnectionListener {

    static final String TAG = "PushConnStateListener";
    private static final int MAX_RETRY = 2;

    class Result {
        public int errno;
        public String error;

        @Override
        public String toString() {
            return "Result{" + "errno=" + errno + "error='" + error + '\'' + '}';
        }
    }

    public PushConnStateListener() {
    }

    /**
     * Each code is written to two log channels before the switch, so codes that fall into the
     * default branch still leave a trace.
     */
    @Override
    public void chengjimxylmexph(int ret) {
        LoggerFacade.getInstance().info(" KickOff-PushEngine ret:" + ret);
        LoggerFacade.getInstance().info(TAG, " KickOff-PushEngine ret:" + ret);
        Context application = DriverApplication.getInstance();
        switch (ret) {
            case 0:
                /**
                 * the long connection to tpush is alive
                 */
                LoggerFacade.getInstance().info(TAG, " PushConnStateListener -> 长链接建连成功");
                PushNotifications.showOnline();
                break;
            // These four codes share the token-expired path. For example, ret 130 falls through to
            // handleTokenExpired, which ends the login session.
            case 110:
            case 130:
            case -17:
            case -21:
                LoggerFacade.getInstance().info(TAG, " PushConnStateListener -> 长链接建连失败（token过期）：" + ret);
                HashMap<String, Object> params = new HashMap<>();
                params.put("pushCode", ret);
                handleTokenExpired(application);
                break;
            // Disconnect codes only show a retry notification; the connection itself is not
            // restarted from here.
            case 100:
            case 120:
            case 140:
            case 150:
            case 160:
            case 170:
            case -18:
            case -19:
            case -20:
            case -9:
            case -10:
            case -11:
                LoggerFacade.getInstance().info(TAG, " PushConnStateListener -> 长链接已断开：" + ret);
                PushNotifications.showRetry();
                break;
            // Codes outside the listed sets, such as 200, are only logged above.
            default:
                break;
        }
    }


    /**
     * Logs whether the app is in the foreground and in the main process, then removes the push
     * notification. It then logs out, passing the ticket-expired string resource under the key
     * "login_out_text". Order flow is marked as not running only after logout has been requested.
     */
    private void handleTokenExpired(Context application) {
        LoggerFacade.getInstance()
                .info("KickOff-pusher token expired," + " current Application is running foreground ? "
                        + AppStateManager.getInstance().isAppForeground() + ", current process is main process ? "
                        + DriverApplication.getInstance().isMainProcess());

        PushNotifications.cancelNotification();

        Bundle args = new Bundle();
        args.putString("login_out_text",
                application.getResources().getString(R.string.driver_sdk_ticket_expired));
        DriverLoginHelper.getInstance().onLogout(args);
        OrderFlowManager.setRunning(false);
    }

}
