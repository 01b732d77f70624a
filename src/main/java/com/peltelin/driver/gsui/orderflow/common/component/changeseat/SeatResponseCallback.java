/*
 * Callback for the seat-confirm request. A SeatResponse result is stored on the presenter and its
 * passenger list is forwarded to the presenter's listener, while a failure is reported through the
 * listener's onFailed.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatCallback;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatResponse;

/**
 * 确认座位数请求回调
 */
class SeatResponseCallback implements SeatCallback {
    final ChangeSeatPresenter presenter;

    SeatResponseCallback(ChangeSeatPresenter changeseatpresenter) {
        presenter = changeseatpresenter;
    }

    @Override
    public void onFailed() {
        if (presenter.listener != null) {
            presenter.listener.onFailed();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A result of any other type is ignored, leaving the stored seatResponse unchanged.
        if (obj instanceof SeatResponse) {
            presenter.seatResponse = (SeatResponse) obj;
            // The passenger list is forwarded only when the listener, the data and the list are
            // all non-null; otherwise the response is stored silently.
            if (presenter.listener != null && presenter.seatResponse.getData() != null
                    && presenter.seatResponse.getData().getPassengers() != null) {
                presenter.listener.onPassengersChanged(presenter.seatResponse.getData().getPassengers());
            }
        }
    }
}
