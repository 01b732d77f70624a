/*
 * Turns the presenter's local broadcasts into view updates or presenter calls. It reads the
 * presenter's view field directly, so it relies on a view being attached while the receiver is
 * registered.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.helper.ControlPanelHelper;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

class ControlPanelStateReceiver extends BroadcastReceiver {
    final ControlPanelPresenter presenter;

    ControlPanelStateReceiver(ControlPanelPresenter controlPanelPresenter) {
        presenter = controlPanelPresenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or one without an action, is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        if (ControlPanelPresenter.ACTION_START_CAR_REQUEST.equals(action)) {
            presenter.getView().showStartCarRequest();
        } else if ("action_car_status_online".equals(action)) {
            // This is the same path the status listener takes after a successful start, so the
            // online setup can be triggered from either source.
            presenter.startOnline();
        } else if ("action_link_state_offline".equals(action)) {
            presenter.getView().showLinkOffline();
        } else if (ControlPanelHelper.ACTION_LINK_STATE_ONLINE.equals(action)) {
            presenter.getView().refreshListenButton();
            // The listen button is refreshed on every link-online broadcast, but the online button
            // is restored only if the status manager still reports online.
            if (OnlineStatusManager.getInstance().isOnline()) { // 判断是否在线
                presenter.getView().showOnlineButton(); // 恢复在线
            }
        } else if (ControlPanelHelper.ACTION_UPDATE_LISTEN_BTN_TXT.equals(action)) {
            presenter.getView().refreshListenButton();
        } else if (ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE.equals(intent.getAction())) {
            // A missing extra defaults to 1, which shows the mode change control; any other value
            // hides it.
            int data = intent.getIntExtra(ControlPanelPresenter.ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA, 1);
            presenter.getView().setShowModeChange(data == 1);
        }
    }
}
