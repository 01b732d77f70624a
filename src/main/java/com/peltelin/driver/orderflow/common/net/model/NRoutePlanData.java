/*
 * Decodes one point of a planned route: its name, POI id and coordinates, the order it belongs to,
 * its pick-up or drop-off sequence, the passenger's name and picture, and a type number.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NRoutePlanData implements Serializable {

    private static final long serialVersionUID = 715178l;

    @SerializedName("coord_name")
    public String mCoordName;


    @SerializedName("poi_id")
    public String mPoiId;

    @SerializedName("lng")
    public double mLng;

    @SerializedName("lat")
    public double mLat;

    /**
     * The order id comes from the en_order_id key, not from oid as in the other models.
     */
    @SerializedName("en_order_id")
    public String mOid;

    @SerializedName("pick_up_or_drop_off_sequence")
    public int mPickUpOrDropOffSequence;

    @SerializedName("passenger_name")
    public String mPassengerName;

    @SerializedName("passenger_url")
    public String mPassengerUrl;

    @SerializedName("type")
    public int mType;
}
