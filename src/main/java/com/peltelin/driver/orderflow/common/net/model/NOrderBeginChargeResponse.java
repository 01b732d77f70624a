/*
 * Decodes the reply that starts charging: under "data" it carries the planned route points,
 * per-order status entries, and an intercept type with its page address.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.List;

public class NOrderBeginChargeResponse extends NBaseResponse {

    @SerializedName("data")
    public BeginChargeData data;

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class BeginChargeData {

        @SerializedName("route_list")
        public List<NRoutePlanData> routeList;

        @SerializedName("order")
        public List<NOrdersStatus> orders;

        /*状态拦截类型*/
        @SerializedName("intercept_type")
        public int intercept_type;

        /*状态拦截h5地址*/
        @SerializedName("intercept_url")
        public String intercept_url;
    }

}
