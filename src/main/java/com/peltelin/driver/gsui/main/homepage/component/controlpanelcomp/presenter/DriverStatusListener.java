/*
 * Routes online status results to the presenter. A successful start runs startOnline and a
 * successful end runs refreshOnlineState, each followed by a log line. Failures are ignored and
 * leave the view as it was.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

class DriverStatusListener implements OnlineStatusManager.OnlineStatusListener {

    final ControlPanelPresenter presenter;

    DriverStatusListener(ControlPanelPresenter controlPanelPresenter) {
        presenter = controlPanelPresenter;
    }

    @Override
    public void onStartOff(boolean isSuccess) {
        if (isSuccess) {
            presenter.startOnline();
            LoggerFacade.getLogger()
                    .info("ControlPanelPresenter doStartOffSuccess");
        }
    }


    @Override
    public void onEndOff(boolean isSuccess) {
        if (isSuccess) {
            presenter.refreshOnlineState();
            LoggerFacade.getLogger()
                    .info("ControlPanelPresenter doEndOffSuccess");
        }

    }
}
