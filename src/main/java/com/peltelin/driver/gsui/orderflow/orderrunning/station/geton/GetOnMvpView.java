/*
 * The get-on panel as GetOnPresenter drives it: the two headers, the passenger list, the scan
 * entrance and the pages it opens. It is also the GetOnViewApi that GetOnPresenterCallback casts
 * it to; those methods default to their counterparts here. Written from GetOnView and its callers.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;

import java.util.List;

public interface GetOnMvpView extends GetOnViewApi {

    void updateHeaderView(StationOrderModel getOnData);

    void updateHeaderView(NStationRoutePlanning.StationData stationData);

    void clearListView();

    void updatePassengerCount(int currentCount, int totalCount);

    void updateListView(List<StationOrderModel.OrderEntity> data);

    void updateScanTicketEntrance();

    void openStationOffPage(StationOrderModel.StationCard getOffData);

    void openAllOrdersPage();

    void openTripEnd();

    @Override
    default void showStationCard(StationOrderModel.StationCard stationCard) {
        openStationOffPage(stationCard);
    }

    /**
     * The name under which the not-arrived header's "all orders" tap (GetOnHeaderListener) reaches
     * the view: it opens the all-orders page, as the arrived header's tap does.
     */
    @Override
    default void hideStationCard() {
        openAllOrdersPage();
    }

    @Override
    default void showStationInfo(StationOrderModel responseData) {
        updateHeaderView(responseData);
    }

    @Override
    default void showPassengerCount(int readyCount, int totalCount) {
        updatePassengerCount(readyCount, totalCount);
    }

    @Override
    default void showOrderList(List<StationOrderModel.OrderEntity> list) {
        updateListView(list);
    }

    @Override
    default void showStation(NStationRoutePlanning.StationData station) {
        updateHeaderView(station);
    }

    @Override
    default void showNoPassengers() {
        updateListView(java.util.Collections.emptyList());
    }

    @Override
    default void showLoading() {
    }

    @Override
    default void hideLoading() {
    }
}
