/*
 * Relays a click in the intercept dialog back to the station state, which resubmits the status
 * with the clicked scheme as the next action type.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.ui.intercept.InterceptDialog;

/**
 * Listener for intercept dialog.
 */
class InterceptDialogListener implements InterceptDialog.OnButtonClickListener {
    final InformStationCallback informStationCallback;

    InterceptDialogListener(InformStationCallback callback) {
        this.informStationCallback = callback;
    }

    @Override
    public void onClick(int statusName, int scheme, String tts) {
        // A scheme of 0 is ignored, so no request is sent for it.
        if (scheme != 0) {
            LoggerFacade.getInstance().debug("BaseStationState", "dInformStationStatusChangeEvent interceptDialog onClick, scheme= " + scheme);
            informStationCallback.stationState.submitStationStatus(scheme);
        }
    }
}
