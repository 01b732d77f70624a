/*
 * Decodes the route plan reply, whose "data" array becomes the list of NRoutePlanData points; the
 * list starts empty, so a reply without that key yields no points rather than null.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NRoutePlanResponse extends NBaseResponse implements Serializable {
    private static final long serialVersionUID = 715179l;

    @SerializedName("data")
    public List<NRoutePlanData> mRouteList = new ArrayList<NRoutePlanData>();
}
