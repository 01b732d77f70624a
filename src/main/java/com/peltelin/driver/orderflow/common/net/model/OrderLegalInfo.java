/*
 * Decodes one entry of order_info: an order id and its order_legal integer.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * 当前订单进入是否合法
 */
public class OrderLegalInfo {

    @SerializedName("order_legal")
    public int order_legal;

    @SerializedName("oid")
    public String oid;
}
