/*
 * Coordinates going online and offline for the home page and holds the local online flag. goOnline
 * and goOffline show a loading dialog and send SetOnlineStatusApi requests. StartOffCallback and
 * EndOffCallback then hide the dialog, update the flag, wake lock and location interval, and
 * notify listeners. queryStatus reads the status from the server through GetStatusCallback, which
 * also sends a local broadcast. Listeners live in a SparseArray keyed by hashCode that all three
 * callbacks read. No locking is used.
 */
package com.peltelin.driver.homepage.control;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.homepage.chengjimxylmexph.GetOnlineStatusApi;
import com.peltelin.driver.homepage.chengjimxylmexph.SetOnlineStatusApi;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

/**
 * 主页在线状态管理器类，统一在此处理开工、收工
 */
public class OnlineStatusManager {
    /**
     * These two values are sent as the online_status request parameter.
     */
    private static final int STATUS_OFFLINE = 0;
    private static final int STATUS_ONLINE = 1;
    /**
     * This is passed as the last argument of every ProgressDialogManager.showProgress call here.
     */
    private static final int LOADING_TIMEOUT_SECONDS = 20;
    public static final String ACTION_OFFLINE = "action_car_status_offline";
    public static final String ACTION_ONLINE = "action_car_status_online";

    /**
     * Created eagerly. The constructor is protected, so subclasses can still be instantiated.
     */
    public static final OnlineStatusManager INSTANCE = new OnlineStatusManager();

    /**
     * Keyed by the hashCode of the listener as passed in. Adding a second listener with the same
     * hashCode replaces the first entry.
     */
    SparseArray<OnlineStatusListenerAdapter> listeners = new SparseArray<>(10);

    private boolean online = false;
    /**
     * Only goOffline sets this and only EndOffCallback clears it. goOnline never touches it.
     */
    private boolean loading;
    /**
     * Only set and read through setListenMode and isListenMode. It does not affect the online
     * logic in this class.
     */
    private boolean listenMode = false; // 听单模式

    protected OnlineStatusManager() {
    }

    public static OnlineStatusManager getInstance() {
        return INSTANCE;
    }

    /**
     * The reply goes to GetStatusCallback, which queries again on every failure.
     */
    public void queryStatus() {
        new GetOnlineStatusApi().request(new GetStatusCallback(this));
    }

    /**
     * 主页设置开工状态
     *
     * @param isOnline true-上线， false-下线
     */
    public void setOnline(boolean isOnline) {
        // Wake lock tag 4 is acquired when going online and released when going offline. No
        // request is sent; this changes local state only.
        if (isOnline) {
            ScreenWakeLockManager.getInstance().disableKeyguardIfScreenOff();
            ScreenWakeLockManager.getInstance().acquireWakeLock(4);
        } else {
            ScreenWakeLockManager.getInstance().releaseWakeLock(4);
        }

        online = isOnline;
        // The broadcast-order pushes are heard only while online.
        if (isOnline) {
            com.peltelin.driver.broadorder.chengjimxylmexph.PushManager.getInstance().isReady();
        } else {
            com.peltelin.driver.broadorder.chengjimxylmexph.PushManager.getInstance().stop();
        }
    }

    /**
     * 查询主页开工状态
     *
     * @return true-上线，false-下线
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * 添加开工监听器
     *
     * @param listener 监听器
     */
    public void addListener(OnlineStatusListener listener) {
        if (listener == null) {
            return;
        }

        // For a wrapped listener the key comes from the original listener, so removeListener with
        // that same object finds the entry.
        int hashcode = listener.hashCode();

        // An adapter is stored as is, so its overrides of onStartResponse and onEndResponse take
        // effect.
        if (listener instanceof OnlineStatusListenerAdapter) {
            listeners.append(hashcode, (OnlineStatusListenerAdapter) listener);
        } else {
            listeners.append(hashcode, new OnlineStatusListenerAdapter(listener));
        }
    }

    /**
     * 注销开工监听器
     *
     * @param listener 监听器
     */
    public void removeListener(OnlineStatusListener listener) {
        if (listener == null) {
            return;
        }

        int hashcode = listener.hashCode();
        // Removing a key that is absent changes nothing.
        listeners.remove(hashcode);
    }

    /**
     * 清除开工监听器
     */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * 根据在线状态更新位置上报间隔
     */
    final void updateCollectInterval(boolean isOnline) {
        // The collect status is 9999 (STATUS_ON) when online and 10000 (STATUS_OFF) when offline.
        CollectLocationInfoManager.getInstance().setStatus(isOnline ? 9999 : 10000);
    }

    /**
     * 发送上下线本地广播
     */
    final void broadcastStatus(boolean isOnline) {
        // Only GetStatusCallback calls this. The goOnline and goOffline reply paths send no
        // broadcast.
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).
                sendBroadcast(new Intent(isOnline ? ACTION_ONLINE : ACTION_OFFLINE));
    }

    /**
     * 开工 正常开工
     */
    public void goOnline() {
        // Unlike goOffline, this checks no driver ticket and does not set loading.
        showLoading();

        // 立刻上报位置信息
        CollectLocationInfoManager.getInstance().sendUploadNotify();

        // The reply is handled by StartOffCallback.
        new SetOnlineStatusApi().request(STATUS_ONLINE, new StartOffCallback(this));
    }

    private void showLoading() {
        ProgressDialogManager.getInstance().showProgress(
                BaseRawActivity.getMainActivity(), false, 0, true, LOADING_TIMEOUT_SECONDS);
    }

    final void hideLoading() {
        ProgressDialogManager.getInstance().dismiss();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 收工 正常收工
     */
    public void goOffline() {
        goOffline(false);
    }

    /**
     * 收工
     */
    public void goOffline(boolean notifyUser) {
        // With an empty ticket the method returns silently. No dialog is shown, no request is sent
        // and no listener is told.
        String xpToken = ImConfig.getInstance().getDriverTicket();
        if (StringUtils.isEmpty(xpToken)) {
            return;
        }
        // This stays true until EndOffCallback resets it on either success or failure.
        loading = true;

        ProgressDialogManager.getInstance().showProgress(
                BaseRawActivity.getMainActivity(), false, 0, true, LOADING_TIMEOUT_SECONDS);

        new SetOnlineStatusApi().request(STATUS_OFFLINE, new EndOffCallback(notifyUser));
    }

    /**
     * A null response makes each adapter report onEndOff(false). Errno 0 makes it report
     * onEndOff(true).
     */
    private void notifyEndResponse(NBaseResponse response) {
        int startCount = listeners.size();
        for (int i = startCount - 1; i >= 0; i--) {
            OnlineStatusListenerAdapter listener = listeners.valueAt(i);
            if (listener != null) {
                listener.onEndResponse(response);
            }
        }
    }

    /**
     * 主页开工状态监听器
     */
    public interface OnlineStatusListener {
        /**
         * 当主页状态变为在线时回调
         *
         * @param success true-上线成功，false-上线失败
         */
        void onStartOff(boolean success);

        /**
         * 当主页状态变为离线时回调
         *
         * @param success true-收工成功，false-收工失败
         */
        void onEndOff(boolean success);
    }

    public void setListenMode(boolean listenMode) {
        LoggerFacade.getInstance().info("set dGetListenMode " + listenMode);
        this.listenMode = listenMode;
    }

    public boolean isListenMode() {
        return listenMode;
    }

    /**
     * 收工请求回调
     */
    private class EndOffCallback implements NetRequestCallback<NBaseResponse> {
        private boolean notifyUser;

        EndOffCallback(boolean notifyUser) {
            this.notifyUser = notifyUser;
        }

        @Override
        public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error, @Nullable Throwable e) {
            // Both reply paths first hide the dialog and clear loading, so neither stays set after
            // a reply.
            hideLoading();
            loading = false;

            notifyEndResponse(null);
            if (error != null) {
                ToastUtil.show(error.errMsg());

                LoggerFacade.getInstance().info("endOff | errno |" + error.errNo() + "| errMsg: " + error.errMsg());
            }
        }

        @Override
        public void onReceiveResponse(String url, NBaseResponse response) {
            hideLoading();
            loading = false;

            // For a null response loading is cleared, but the online flag is unchanged and no
            // listener is told.
            if (response == null) {
                return;
            }

            if (response.getErrno() == 0) {
                handleSuccess(response, notifyUser);
            } else {
                // A nonzero errno only shows the message. The online flag and listeners are not
                // touched.
                ToastUtil.showError(response.getErrmsg());
            }
        }

        private void handleSuccess(NBaseResponse response, boolean notifyUser) {
            // setOnline(false) releases wake lock 4. The collect status 10000 matches
            // updateCollectInterval(false).
            setOnline(false);
            CollectLocationInfoManager.getInstance().setStatus(10000);

            notifyEndResponse(response);

            // notifyUser 为 false 时播报收工文案
            if (!notifyUser) {
                TtsApiProxy.getInstance().speak(
                        StringUtils.getString(DriverApplication.getContext(),
                                R.string.driver_sdk_stop_order), 0);
            }

            LoggerFacade.getInstance().info("endOff | success");
        }
    }
}
