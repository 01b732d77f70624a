/*
 * Derives one display state for the assistant window from the current order, the top activity and
 * the driver's online status, and passes every change to a single StateListener. When a listener
 * is given, the constructor computes the state once and registers with OnlineStatusManager. After
 * that, online events set VISIBLE or HIDDEN directly, while refreshState reruns the full priority
 * check.
 */
package com.peltelin.driver.assistantwindow;

import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.ActivityRouterProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 助手页面状态管理
 */
public class AssistantWindowState implements OnlineStatusManager.OnlineStatusListener {

    // -- 状态 --
    @StateListener.StateFlag
    private int currentState;

    // -- 回调 --
    private final StateListener listener;

    public interface StateListener {

        @Retention(RetentionPolicy.RUNTIME)
        @interface StateFlag {
            int STATE_HIDDEN = 0;

            int STATE_VISIBLE = 1;

            int STATE_TOP_PAGE = 2;

            int STATE_ORDER = 3;
        }

        void onStateChanged(@StateFlag int currentState);
    }

    /**
     * With a null listener nothing is computed or registered, so currentState keeps its default 0,
     * STATE_HIDDEN.
     */
    public AssistantWindowState(StateListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            refreshState();
            OnlineStatusManager.getInstance().addListener(this);
        }
    }

    @StateListener.StateFlag
    public int getCurrentState() {
        return this.currentState;
    }

    /**
     * The first matching rule wins: a current order beats the login page being on top, which beats
     * the online flag, so an online driver with an order gets STATE_ORDER.
     */
    public void refreshState() {
        // 1. 存在当前订单
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            setState(StateListener.StateFlag.STATE_ORDER);
            return;
        }

        // 2. 登陆页处于前台
        if (ActivityRouterProxy.getInstance().isLoginActivity(BaseRawActivity.getTopActivity())) {
            setState(StateListener.StateFlag.STATE_TOP_PAGE);
            return;
        }

        //3.其它情况，根据司机端在线情况
        if (OnlineStatusManager.getInstance().isOnline()) {
            setState(StateListener.StateFlag.STATE_VISIBLE);
        } else {
            setState(StateListener.StateFlag.STATE_HIDDEN);
        }
    }

    private void setState(@StateListener.StateFlag int state) {
        currentState = state;
        if (listener != null) {
            listener.onStateChanged(currentState);
        }
    }

    /**
     * These callbacks skip the order and login checks, so they can replace STATE_ORDER until
     * refreshState runs again.
     */
    @Override
    public void onStartOff(boolean isActiveOn) {
        setState(StateListener.StateFlag.STATE_VISIBLE);
    }

    @Override
    public void onEndOff(boolean isActiveOff) {
        setState(StateListener.StateFlag.STATE_HIDDEN);
    }
}
