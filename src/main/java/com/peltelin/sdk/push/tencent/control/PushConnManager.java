/*
 * Keeps a long-lived push connection. PushService receives commands as intents carrying a
 * PushConnParam, toggles its PushRegistrar and notification state, and, when PushClient reports no
 * connection, starts a PushStarter thread. That thread builds a PushConfig from the parameters and
 * calls PushClient.connect. Every live starter is recorded in a static map, and each new starter
 * first interrupts any recorded starter older than timeoutMillis. The singleton also stores
 * connection and notice listener lists.
 */
package com.peltelin.sdk.push.tencent.control;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tpush.client.PushClient;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.app.NotificationServiceProvider;
import com.peltelin.driver.sdk.app.NotificationServiceProxy;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;
import com.peltelin.driver.ui.NotificationBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushConnManager {
    public final static String LOG_PREFIX = "PushConnManager -> ";

    /**
     * Age limit in milliseconds for a recorded starter. A starter created at t=0 is interrupted by
     * any new starter that runs its sweep at t=5000 or later.
     */
    private final static long timeoutMillis = 5000;

    /**
     * ArrayList allows duplicates, so adding the same listener twice stores it twice.
     */
    List<com.didi.sdk.tpush.ConnectionListener> connListeners = new ArrayList<>();

    List<CommonNoticeReceiver> pushListeners = new ArrayList<>();

    private PushConnManager() {

    }

    /**
     * Uses the holder idiom: INSTANCE is created when InstanceHolder is first initialized, which
     * happens on the first call here.
     */
    public synchronized static PushConnManager getInstance() {
        return PushConnManager.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PushConnManager INSTANCE = new PushConnManager();
    }

    public void addConnListener(com.didi.sdk.tpush.ConnectionListener listener) {
        // Null listeners are silently ignored.
        if (listener != null) {
            connListeners.add(listener);
        }
    }

    public void removeConnListener(com.didi.sdk.tpush.ConnectionListener listener) {
        if (listener != null) {
            // List.remove matches by equals and drops only the first occurrence.
            connListeners.remove(listener);
        }
    }

    public void addPushListener(CommonNoticeReceiver listener) {
        if (listener != null) {
            pushListeners.add(listener);
        }
    }

    public void removePushListener(CommonNoticeReceiver listener) {
        if (listener != null) {
            pushListeners.remove(listener);
        }
    }

    public static int connectionStatus = 1;

    public static int connectCount = 0;

    /**
     * Reports PushClient's current connection state via PushStarter and logs it. It does not try
     * to reconnect.
     */
    public boolean checkLongConnection() {
        boolean connected = PushStarter.isLongConnected();
        LoggerFacade.getInstance().info(LOG_PREFIX + "长链接状态：" + connected);
        return connected;
    }

    /**
     * 获取连接参数，建立连接
     */
    static final class PushStarter extends Thread {

        static final String monitorThreadName = "PushStarterMonitor";

        /**
         * Acts as a concurrent set of starters currently inside run() (values are always TRUE), so
         * a starter can add or remove entries while another one sweeps.
         */
        private static final ConcurrentHashMap<PushStarter, Boolean> runningStarters =
                new ConcurrentHashMap<PushStarter, Boolean>();

        final Context context;
        final PushConnParam param;
        /**
         * Age is measured from construction, not from start(), because this is captured in the
         * constructor.
         */
        final long startTime;

        PushStarter(Context context, PushConnParam connParam) {
            super("PushStarter");
            this.context = context;
            param = connParam;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // The sweep runs before this starter registers itself, so a starter never interrupts
            // itself.
            interruptStalledStarters();
            try {
                // Registration sits inside try so the finally block removes the entry even if
                // building the config or connecting fails.
                runningStarters.put(this, Boolean.TRUE);

                com.didi.sdk.tpush.config.PushConfig arg = new com.didi.sdk.tpush.config.PushConfig.Builder()
                        .context(context)
                        .appId("YOUR_APP_ID")
                        .role(param.getRole())
                        .phone(param.getPhone())
                        .token(param.getToken())
                        .serverAddress(new com.didi.sdk.tpush.config.ServerAddress(param.getPushUrl(), Integer.valueOf(param.getPushPort())))
                        .lat(param.getLat())
                        .lng(param.getLng())
                        .deviceInfo(com.didi.sdk.tpush.config.PushConfig.DeviceInfo.from(context))
                        .build();

                PushClient.getInstance().connect(arg);
                LoggerFacade.getInstance().info(LOG_PREFIX + "长链接建连：触发正常 ");

            } catch (Throwable e) {
                LoggerFacade.getInstance().info(LOG_PREFIX + "长链接建连：触发异常 ", e);
            } finally {
                runningStarters.remove(this);
            }
        }

        public static boolean isLongConnected(){
            return PushClient.getInstance().isConnected();
        }

        private static void interruptStalledStarters() {
            long now = System.currentTimeMillis();
            Set<PushStarter> starters = runningStarters.keySet();
            // Iterates over a snapshot array, so removals from the map during the loop do not
            // affect the iteration.
            for (PushStarter t : starters.toArray(new PushStarter[0])) {
                if (now - t.startTime >= timeoutMillis) {
                    try {
                        // Thread.interrupt sets the interrupt flag and wakes blocking calls; by
                        // itself it does not end the thread.
                        t.interrupt();
                    } catch (Throwable ignored) {
                    }
                }
                // Dead threads and threads with the interrupt flag set are both dropped, so a
                // starter interrupted just above is normally removed in the same pass.
                if (!t.isAlive() || t.isInterrupted()) {
                    runningStarters.remove(t);
                }
            }
        }
    }

    /**
     * 长连接保活服务
     */
    public static class PushService extends Service {

        public static final String connTopicExtra = "conn_topic";

        /**
         * Intent extra key under which onStartCommand reads the PushConnParam.
         */
        public static final String connParamExtra = "conn_param";

        public static final String extraPayloadExtra = "extra_payload";

        public static final String connQosExtra = "conn_qos";

        /**
         * Static, so it is overwritten by every start action and visible outside the service
         * instance.
         */
        public static Serializable lastParam;

        private PushRegistrar pushRegistrar = new PushRegistrar();

        private boolean offline;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Promotes the service to the foreground with notification id 1 as soon as it is
            // created, with the push connection's notification (its channel and icon).
            startForeground(1, new NotificationBuilder().build(R.string.push_notification_connecting_content));
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand");
            // Only fresh deliveries (flags 0) and retries are processed; a redelivered intent or a
            // null intent falls through to the return.
            if (intent != null && (flags == 0 || flags == START_FLAG_RETRY)) {
                PushConnParam param = (PushConnParam) intent.getSerializableExtra(connParamExtra);
                if (param != null) {
                    String action = param.getAction();
                    LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand  action = " + action);
                    // Actions are matched case-insensitively against the PushConnParam constants;
                    // an unknown action does nothing.
                    if (PushConnParam.startPushAction.equalsIgnoreCase(action)) {
                        lastParam = param;
                        offline = param.isOffline();

                        // The offline flag decides whether the registrar is registered or
                        // unregistered on each start.
                        if (!offline) {
                            pushRegistrar.register(this);
                        } else {
                            pushRegistrar.unregister(this);
                        }

                        // A new starter is created only when PushClient reports no connection.
                        // Repeated start commands while connected therefore spawn nothing, but
                        // commands that arrive during a slow connect each start another thread.
                        if (!PushStarter.isLongConnected()) {
                            LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand CMD_ACTION_START -> startPushThread");
                            startPushThread(param);
                        } else {
                            LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand CMD_ACTION_START -> no startPushThread");
                        }

                        //通知连接中
                        NotificationServiceProxy.getInstance().updateState(this, NotificationServiceProvider.State.CONNECTING);

                    } else if (PushConnParam.stopPushAction.equalsIgnoreCase(action)) {
                        LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand CMD_ACTION_STOP");
                        // Stop order is unregister, leave the foreground, then stopSelf. The
                        // disconnect itself happens in onDestroy.
                        pushRegistrar.unregister(this);
                        try {
                            stopForeground(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        stopSelf();

                    } else if (PushConnParam.showOnlineAction.equalsIgnoreCase(action)) {
                        LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand CMD_ACTION_SHOW_ONLINE");
                        //通知上线
                        NotificationServiceProxy.getInstance().updateState(this, NotificationServiceProvider.State.ONLINE);

                    } else if (PushConnParam.showRetryAction.equalsIgnoreCase(action)) {
                        LoggerFacade.getInstance().info(LOG_PREFIX, "PushService -> onStartCommand CMD_ACTION_RETRY");
                        NotificationServiceProxy.getInstance().updateState(this, NotificationServiceProvider.State.OFFLINE);

                    }
                }
            }
            // START_NOT_STICKY means the system does not recreate a killed service until a new
            // start command arrives.
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                stopForeground(true);
                // Disconnecting here ties the connection's lifetime to the service: any path that
                // destroys the service drops it.
                PushClient.getInstance().disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void startPushThread(PushConnParam param) {
            LoggerFacade.getInstance().info(" PushConnManager :   startPush " + param.getPushUrl());
            DriverLocationManager.getInstance().requestLocationOnce();
            // Passes the application context, so the thread does not hold a reference to the
            // service instance.
            PushStarter pStarter = new PushStarter(getApplicationContext(), param);
            pStarter.start();
        }
    }
}
