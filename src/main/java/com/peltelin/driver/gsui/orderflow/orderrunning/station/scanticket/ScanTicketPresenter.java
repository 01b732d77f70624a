/*
 * The station requests the get-off page sends: finishMultiOrders finishes the orders of the
 * travel at the station (StationApi.finishMultiOrder, dMultiFinishOrder with the driver's
 * location).
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scanticket;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.net.StationApi;
import com.peltelin.driver.tnet.NBaseResponse;

public class ScanTicketPresenter {

    private final StationApi stationApi = new StationApi();

    public void finishMultiOrders(String stationId, String travelId, NetRequestCallback<NBaseResponse> callback) {
        stationApi.finishMultiOrder(stationId, travelId, callback);
    }
}
