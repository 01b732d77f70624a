/*
 * Gson-mapped response whose JSON "data" object carries an "is_online" integer, read through
 * data.isOnline.
 */
package com.peltelin.driver.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

public class NGetOnlineStatus extends NBaseResponse {

    public static class OnlineStatusData{
        @SerializedName("is_online")
        public int isOnline;
    }
    @SerializedName("data")
    public OnlineStatusData data;
}
