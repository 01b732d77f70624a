/*
 * Dialog dismiss listener that detaches the seat-change presenter from the controller's
 * TravelPresenter and clears seatComponent and seatDialog, so the next refresh and show build new
 * ones.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.content.DialogInterface;

class SeatDismissListener implements DialogInterface.OnDismissListener {

    final NormalCarPoolViewController controller;

    SeatDismissListener(NormalCarPoolViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (controller.seatComponent != null) {
            controller.orderTravel.removePresenter(
                    controller.seatComponent.getPresenter());
        }
        // Both fields are cleared even when no component was set.
        controller.seatComponent = null;
        controller.seatDialog = null;
    }
}
