/*
 * Gson model for a status reply whose "data.status" int is compared against STATUS_UNCHECKED (0)
 * or STATUS_CHECKED (1); Data stays null when "data" is absent.
 */
package com.peltelin.driver.nmodel;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class NCheckIdStatusResponse extends NBaseResponse implements Serializable {
    public static final int STATUS_UNCHECKED = 0;//未认证
    public static final int STATUS_CHECKED = 1;//已认证

    @SerializedName("data")
    public Data data;


    public static class Data{
        @SerializedName("status")
        public int status;//0 未认证 1 已认证
    }
}
