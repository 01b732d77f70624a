/*
 * View contract driven by the station get-on presenter. It shows either a station card, or station
 * info followed by an order list or an empty state, along with passenger counts, a station and a
 * loading indicator.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.sdk.mvp.IView;

import java.util.List;

public interface GetOnViewApi extends IView {

    public void showStationCard(StationOrderModel.StationCard stationCard);

    public void hideStationCard();

    /**
     * Receives the whole model. GetOnPresenterCallback calls this before showOrderList or
     * showNoPassengers.
     */
    public void showStationInfo(StationOrderModel responseData);

    public void showPassengerCount(int readyCount, int totalCount);

    public void showOrderList(List<StationOrderModel.OrderEntity> list);

    public void showStation(NStationRoutePlanning.StationData station);

    public void showNoPassengers();

    /**
     * Called from GetOnMvpDelegate.bindView to attach the presenter once both sides exist.
     */
    public void setPresenter(GetOnPresenterApi presenter);

    public void showLoading();

    public void hideLoading();

}
