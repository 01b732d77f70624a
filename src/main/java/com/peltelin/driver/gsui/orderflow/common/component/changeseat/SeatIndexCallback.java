/*
 * Callback for the seat-index request. It records the response on the presenter, applies the seat
 * range and the default count, and tells the listener that seat data arrived. A failure dismisses
 * the picker through the listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatCallback;
import com.peltelin.driver.orderflow.common.net.model.NSeatIndexResponse;

/**
 * 座位索引请求回调
 */
class SeatIndexCallback implements SeatCallback {
    final ChangeSeatPresenter presenter;

    SeatIndexCallback(ChangeSeatPresenter changeseatpresenter) {
        presenter = changeseatpresenter;
    }

    @Override
    public void onFailed() {
        if (presenter.listener != null) {
            presenter.listener.onDismiss();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof NSeatIndexResponse) {
            presenter.indexResponse = (NSeatIndexResponse) obj;
            // This errno skips the range handling entirely and reports a seat count of 0 through
            // updatePassengerCount.
            if (presenter.indexResponse.getErrno() == 51000000) {
                presenter.updatePassengerCount(0);
            } else if (presenter.indexResponse.data != null) {
                // default_count becomes the initial selection; handleIndexResponse parses the
                // range and clamps the count before the listener is notified.
                presenter.handleIndexResponse(presenter.indexResponse, presenter.indexResponse.data.default_count);
                if (presenter.listener != null) {
                    presenter.listener.onSeatDataChanged(obj);
                }
            }
        }
    }
}
