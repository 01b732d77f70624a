/*
 * Decodes the order_info array into OrderLegalInfo entries; the list starts empty, so a reply
 * without that key leaves it empty rather than null.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NCarPoolOrderStateResponse extends NBaseResponse {

    @SerializedName("order_info")
    public List<OrderLegalInfo> list = new ArrayList<OrderLegalInfo>();

}
