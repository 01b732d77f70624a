/*
 * The answer of dCheckDriverStatus (DriverStatusApi): the driver's state in one line and the checks
 * behind it, each with its result and whether it is as it should be.
 */
package com.peltelin.driver.gsui.statedetected;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.List;

public class StateDetectResult extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /** The state in one line, e.g. that the driver can take orders. */
        @SerializedName("status_text")
        public String statusText;
        @SerializedName("items")
        public List<Item> items;
    }

    public static class Item {
        @SerializedName("title")
        public String title;
        @SerializedName("result")
        public String result;
        @SerializedName("normal")
        public boolean normal;
    }
}
