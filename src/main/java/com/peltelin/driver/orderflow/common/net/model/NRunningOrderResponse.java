/*
 * Decodes the running-order reply, which holds one RunningOrderInfo under "data".
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

public class NRunningOrderResponse extends NBaseResponse {

    @SerializedName("data")
    public RunningOrderInfo mData;
}
