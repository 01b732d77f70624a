/*
 * Decodes one per-order entry holding a status, an order id and the destination's coordinates and
 * address; the fixed serialVersionUID stops Java serialization from rejecting stored copies after
 * compatible changes.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOrdersStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    public int status;

    @SerializedName("oid")
    public String oid;

    @SerializedName("to_lat")
    public double to_lat;

    @SerializedName("to_lng")
    public double to_lng;

    @SerializedName("to_addr")
    public String to_addr;

    @SerializedName("to")
    public String to;
}
