package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

import android.view.View;

import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.util.ChangePhoneHelper;
import com.peltelin.driver.util.ClickTracker;

/**
 * Click handler for the go-offline button. After a phone change it does nothing; otherwise it
 * records click 0 and asks the status manager to go offline, without changing the view itself.
 */
class GoOfflineClickListener implements View.OnClickListener {

    final ControlPanelPresenter presenter;

    GoOfflineClickListener(ControlPanelPresenter controlPanelPresenter) {
        presenter = controlPanelPresenter;
    }

    @Override
    public void onClick(View v) {
        if (ChangePhoneHelper.isChangingPhone()) {
            return;
        }
        ClickTracker.track(0);
        OnlineStatusManager.getInstance().goOffline();
    }
}
