/*
 * Decodes the running order: its type, order id, travel id, station flag and text to play. Here
 * travel_id is a long, while NOrderInfo holds it as a String.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;

public class RunningOrderInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("oid")
    public String oid;
    @SerializedName("travel_id")
    public long travelId;
    @SerializedName("is_carpool_station")
    public int businessType;

    @SerializedName("playtxt")
    public String playTxt;
}
