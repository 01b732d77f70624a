/*
 * Handles the trip detail network response for TripEndPresenter. On success it stores the detail,
 * remaps the support scene and shows the content; on failure or an error code it shows the message
 * and finishes the activity. Every path hides the order safety dialog.
 */
package com.peltelin.driver.gsui.orderflow.tripend.presenter;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndTextFormatter;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NTripDetailResponse;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;
import com.peltelin.driver.util.ToastUtil;

class TripDetailCallback implements NetRequestCallback<NTripDetailResponse> {

    final TripEndPresenter presenter;

    final TripEndData tripDetail;

    TripDetailCallback(TripEndPresenter _presenter,
                       TripEndData _tripDetail) {
        presenter = _presenter;
        tripDetail = _tripDetail;
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse err,
                          @Nullable Throwable e) {
        OrderServingManager.hideOrderSafetyDialog();
        if (err != null) {
            ToastUtil.show(err.errMsg());
        }

        presenter.activity.finish();
    }

    @Override
    public void onReceiveResponse(String url, NTripDetailResponse json) {
        // A null body only hides the dialog and, unlike the error cases, leaves the activity open
        // with no message.
        if (json == null) {
            OrderServingManager.hideOrderSafetyDialog();
            return;
        }

        if (json.data == null || 0 != json.getErrno()) {
            OrderServingManager.hideOrderSafetyDialog();

            ToastUtil.show(json.getErrmsg());
            presenter.activity.finish();
            return;
        }

        // The detail and the remapped supportScene are set before showContent so the content
        // renders with them. For example, status 7 or 11 turns the scene into 4.
        tripDetail.setDetail(json.data);
        presenter.supportScene = new TripEndTextFormatter().formatStatus(presenter.supportScene, json.data);
        presenter.showContent();
        OrderServingManager.hideOrderSafetyDialog();
    }
}
