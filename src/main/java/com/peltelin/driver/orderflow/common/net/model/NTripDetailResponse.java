/*
 * Decodes the trip detail reply by handing the "data" object to TripEndDetail.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;
import com.peltelin.driver.tnet.NBaseResponse;

public class NTripDetailResponse extends NBaseResponse {

    @SerializedName("data")
    public TripEndDetail data;

}
