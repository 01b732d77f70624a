/*
 * Applies the result of a station order request to a GetOnPresenter. Errors are only logged. A
 * non-null response's data sets the presenter's show type and station card and speaks its TTS. It
 * then drives the view to show the station card, the passenger list or the empty state, but only
 * while the cached order still points at the same station and that station is active. Because the
 * stationId is fixed at construction, a late reply for another station still updates presenter
 * fields but leaves the view alone.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;

class GetOnPresenterCallback implements GetOnBizController.ResponseListener {

    final GetOnPresenter presenter;
    final String          stationId;

    GetOnPresenterCallback(GetOnPresenter presenter, String stationId) {
        this.presenter = presenter;
        this.stationId = stationId;
    }

    @Override
    public void onReceiveError(@Nullable String requestId,
                               @Nullable BaseNetResponse error) {
        // A null error is skipped. No error path touches the view, so it keeps whatever it last
        // showed.
        if (error != null) {
            LoggerFacade.getInstance().info("GetOnPresenter --->>> onReceiveError errMsg: "
                    + error.errMsg());
        }
    }

    @Override
    public void onReceiveResponse(@Nullable String requestId,
                                  @Nullable NStationOrderResponse response) {
        if (response != null) {
            LoggerFacade.getInstance().info("GetOnPresenter --->>> onReceiveResponse data: "
                    + response.data);
            // A response whose data is null is logged here and then dropped by the null check in
            // handleStationModel.
            handleStationModel(response.data);
        }
    }

    private void handleStationModel(StationOrderModel model) {
        if (model == null) {
            return;
        }
        // The show type and TTS are applied before any station check, so they take effect even for
        // a reply about an inactive or different station.
        presenter.stationShowType = model.stationShowType;
        presenter.speakTts(model.tts);
        // An unknown show type, including a missing one that Gson leaves at 0, takes the default
        // branch and changes no view. It still updates stationShowType and stationCard.
        switch (model.stationShowType) {
            case StationOrderModel.SHOW_TYPE_STATION_OFF:
                if (isCurrentStationActive(stationId)) {
                    LoggerFacade.getInstance().info("GetOnPresenter --->>>> showStationOffPage");
                    ((GetOnViewApi) presenter.getView()).showStationCard(model.stationCard);
                }
                break;
            case StationOrderModel.SHOW_TYPE_PASSENGERS_LIST:
                if (isCurrentStationActive(stationId)) {
                    LoggerFacade.getInstance().info("GetOnPresenter --->>> showGetOnPassengersList");
                    // The slider text is set through presenter.listener before the view is filled.
                    // The station-off branch leaves the slider text as it was.
                    presenter.listener.onOrderId(model.sliderText);
                    ((GetOnViewApi) presenter.getView()).showStationInfo(model);
                    ((GetOnViewApi) presenter.getView()).showOrderList(model.orderList);
                }
                break;
            case StationOrderModel.SHOW_TYPE_NO_PASSENGERS:
                if (isCurrentStationActive(stationId)) {
                    LoggerFacade.getInstance().info("GetOnPresenter --->>> hasNoPassengers");
                    presenter.listener.onOrderId(model.sliderText);
                    ((GetOnViewApi) presenter.getView()).showStationInfo(model);
                    ((GetOnViewApi) presenter.getView()).showNoPassengers();
                }
                break;
            default:
                break;
        }
        // Stored after the switch for every non-null model, including default and
        // mismatched-station cases. It is null when the reply has no card.
        presenter.stationCard = model.stationCard;
    }

    /**
     * 确认当前正在处理的站点与返回的结果相符
     */
    private boolean isCurrentStationActive(String stationId) {
        // Example: the cache holds station A and the reply is for B, so this returns false even if
        // A is active. Matching ids defer to the cache's active flag.
        if (!StringUtils.isEqual(OrderCache.getInstance().getStationId(), stationId)) {
            return false;
        }
        return OrderCache.getInstance().isStationActive();
    }

}
