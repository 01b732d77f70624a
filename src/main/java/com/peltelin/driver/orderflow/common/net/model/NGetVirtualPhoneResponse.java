/*
 * The server's reply to the virtual-phone request (dGetVirtualPhone), parsed by Gson: the number
 * that reaches the order's passenger is under "data".
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class NGetVirtualPhoneResponse extends NBaseResponse {

    @SerializedName("data")
    public VirtualPhone data;

    public static class VirtualPhone implements Serializable {

        @SerializedName("virtual_phone")
        public String virtualPhone;
    }
}
