/*
 * Decodes the seat-confirm reply of dSaveSeatInfo: the common errno/errmsg plus the order's
 * passenger count list after the change, which ChangeSeatPresenter hands to its listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class SeatResponse extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("passenger_count_info")
        public List<NOrderInfo.PassengerInfo> passengers;

        public List<NOrderInfo.PassengerInfo> getPassengers() {
            return passengers;
        }
    }
}
