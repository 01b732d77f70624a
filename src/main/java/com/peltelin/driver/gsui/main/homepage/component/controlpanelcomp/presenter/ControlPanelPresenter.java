/*
 * Drives the control panel view from online state. start binds the click listeners, sets the
 * status listener, registers the receiver and shows the online or offline button. Later callbacks
 * and broadcasts lead either to startOnline, which speeds up location work and announces the
 * start, or to refreshOnlineState, which clears the lock-screen flags, slows location work and
 * shows the offline button. stop unregisters only the broadcast receiver.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.report.LocationReporter;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.helper.ControlPanelHelper;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view.ControlPanelView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.homepage.tips.TipManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.push.PushNotifications;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.helper.NavigationHelper;

public class ControlPanelPresenter extends IPresenter<ControlPanelView>
        implements ControlPanelContract {

    public static final String ACTION_START_CAR_REQUEST = "ACTION_START_CAR_REQUEST";
    public static final String ACTION_MODE_SET_BUTTON_STATE_CHANGE = "ACTION_MODE_SET_BUTTON_STATE_CHANGE";
    public static final String ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA = "ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA";
    /**
     * Created once with the presenter, so the instance unregistered in stop is the same one that
     * start registered.
     */
    private final BroadcastReceiver stateReceiver = new ControlPanelStateReceiver(this);
    private void showTip() {
        TipManager.getInstance().show(DriverApplication.getInstance()
                .getApplicationContext(), 110002);
    }

    /**
     * Toggle key read by the start-online click listener.
     */
    String toggleName = "xyg_test_toggle";

    public ControlPanelPresenter(Context context) {
        super(context);
    }

    @Override
    public void start() {
        bindViewListeners();// 绑定点击事件
        // Adds driverStatusListener to the status manager, so start and end results reach
        // startOnline and refreshOnlineState.
        OnlineStatusManager.getInstance().addListener(driverStatusListener);
        registerStateReceiver();// 注册监听广播收听

        // The first button shown reflects the status manager at this moment; later changes arrive
        // through the listener and the broadcasts.
        if (OnlineStatusManager.getInstance().isOnline()) { // 判断是否在线
            mView.showOnlineButton(); // 恢复在线

        } else {

            mView.showOfflineButton();

        }
    }

    @Override
    public void bindViewListeners() {
        mView.setOnStartOnlineListener(onStartOnlineListener);
        mView.setOnGoOfflineListener(onGoOfflineListener);
    }


    @Override
    public void registerStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_START_CAR_REQUEST);
        intentFilter.addAction("action_car_status_online");
        intentFilter.addAction(ControlPanelHelper.ACTION_LINK_STATE_ONLINE);
        intentFilter.addAction("action_link_state_offline");
        intentFilter.addAction(ControlPanelHelper.ACTION_UPDATE_LISTEN_BTN_TXT);
        intentFilter.addAction(ACTION_MODE_SET_BUTTON_STATE_CHANGE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public void stop() {
        try {
            // Any exception from unregistering is printed and swallowed, so it does not reach the
            // caller of stop.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterStateListener() {
        OnlineStatusManager.getInstance().removeListener(driverStatusListener);
    }

    @Override
    public void speak(String speakId, String txtContent) {
        TtsApiProxy.getInstance().speak(speakId, 0);
    }

    @Override
    public void openDriverTab() {
        NavigationHelper.showDriverTab(RawActivity.getTopActivity());
    }

    @Override
    public void refreshOnlineState() {
        ControlPanelHelper.clearWindowFlags();
        if (PushClient2.getInstance().isConnected()) {
            PushNotifications.update();
        }
        CollectLocationInfoManager.getInstance().setStatus(10000);
        // The interval is raised to 36000 only when no order is cached, so a driver with an order
        // in progress keeps the current interval.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            LocationReporter.getInstance().setReportInterval(36000L);
        }
        mView.showOfflineButton();
    }

    @Override
    public void startOnline() {
        // Mirrors refreshOnlineState in the other direction: interval 1000 and collect mode 9999,
        // against 36000 and 10000 there.
        mView.resetButtons();
        if (PushClient2.getInstance().isConnected()) {
            PushNotifications.update();
        }
        LocationReporter.getInstance().setReportInterval(1000L);
        CollectLocationInfoManager.getInstance().setStatus(9999);
        // Both the push update and the listen button refresh need a connected push client; while
        // it is disconnected, neither happens.
        if (PushClient2.getInstance().isConnected()) {
            mView.refreshListenButton();
        }

        // The resolved start-order string is what gets passed as the speech id.
        speak(StringUtils.getString(mContext, R.string.start_order), null);
    }

    @Override
    public void onResumeState() {
    }


    @Override
    public void goOffline() {
        // Going offline from here only stops the broadcasts and hides the online button; the
        // status listener and location settings are left unchanged.
        stop();
        mView.hideOnlineButton();
    }

    @Override
    public void showOnlineState() {
        // These display methods check view for null, unlike start and the receiver, so they do
        // nothing when no view is attached.
        if (mView != null) {
            mView.showOnline();
        }
    }

    @Override
    public void showOrderPanel() {
        if (mView != null) {
            mView.showOrderPanel();
        }
    }

    @Override
    public void showNoticeDialog() {
        if (mView != null) {
            mView.showNotice();
        }
    }

    @Override
    public void hideOrderPanel() {
        if (mView != null) {
            mView.hideOrderPanel();
        }
    }

    /**
     * Starts as true; the view hears about a change only if it is attached when the change is
     * made.
     */
    private boolean driverRegistered = true;//初始化

    @Override
    public void setDriverRegisterStatus(boolean driverRegistered) {
        this.driverRegistered = driverRegistered;
        if (mView != null) {
            mView.setDriverRegisterStatus(driverRegistered);
        }
    }

    /**
     * The listeners are created once per presenter, so bindViewListeners gives the view the same
     * instances every time.
     */
    private View.OnClickListener onStartOnlineListener = new ApolloToggleClickListener(this);

    private View.OnClickListener onGoOfflineListener = new GoOfflineClickListener(this);

    @Override
    public void goOnline() {
        ControlPanelHelper.goOnline();
    }

    private OnlineStatusManager.OnlineStatusListener driverStatusListener = new DriverStatusListener(this);
}
