package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.ChangeSeatPresenter;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;

import java.util.List;

/**
 * Relays seat-change results back to the carpool controller: it closes the seat dialog and pushes
 * new seat data into the bottom bar.
 */
class SeatChangeListener implements ChangeSeatPresenter.ChangeSeatListener {

    final NormalCarPoolViewController controller;

    SeatChangeListener(NormalCarPoolViewController carPoolViewController) {
        this.controller = carPoolViewController;
    }

    @Override
    public void onSeatDataChanged(Object obj) {
        // The seat range arrived: the picker opens in its bottom dialog. Unlike the other
        // results, it does not close the seat dialog here.
        this.controller.showSeatDialog();
    }

    /**
     * A failure does nothing, so the dialog and the bottom bar stay as they were.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onDismiss() {
        this.controller.toggleSeatDialog(false);
    }

    @Override
    public void onSeatCountChanged(int i) {
        this.controller.toggleSeatDialog(false);
        // A count of zero or less closes the dialog but leaves the passenger count shown in the
        // bottom bar unchanged.
        if (i > 0) {
            ((BottomBarContract) this.controller.bottomBarComponent.getView()).setPassengerCount(i);
        }
    }

    @Override
    public void onPassengersChanged(List<NOrderInfo.PassengerInfo> list) {
        this.controller.toggleSeatDialog(false);
        // A null or empty list also keeps the passengers already shown. Both casts assume the
        // bottom bar holder's view implements BottomBarContract.
        if (list != null && !list.isEmpty()) {
            ((BottomBarContract) this.controller.bottomBarComponent.getView()).setPassengers(list);
        }
    }
}
