/*
 * Gson model whose "data.orders" list pairs each order id ("oid") with an is_legal int; the list
 * stays null, not empty, when "orders" is missing.
 */
package com.peltelin.driver.nmodel;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class NOrderStateResponse extends NBaseResponse {
    @SerializedName("data")
    public Data data;
    public class Data implements Serializable{
        @SerializedName("orders")
        public List<CheckOrderData> orders;//行程列表
    }

    public class CheckOrderData implements Serializable{
        @SerializedName("oid")
        public String oid;//行程id
        @SerializedName("is_legal")
        public int is_legal;
    }
}
