/*
 * The server's reply to the order card request (dOrderCard): the broadcast order to show under
 * "data", parsed by Gson.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.tnet.NBaseResponse;

public class NOrderCardResponse extends NBaseResponse {
    @SerializedName("data")
    public BroadOrder data;
}
