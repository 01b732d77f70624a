/*
 * Gson response envelope whose "data" field carries the StationOrderModel; status such as errno
 * comes from NBaseResponse.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

public class NStationOrderResponse extends NBaseResponse {
    @SerializedName("data")
    public StationOrderModel data;
}
