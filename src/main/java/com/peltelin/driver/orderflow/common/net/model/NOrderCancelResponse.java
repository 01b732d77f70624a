/*
 * Decodes the cancel-order reply, whose only payload is the cancel_text string under "data"; both
 * levels implement Serializable, so the result can be passed along as one object.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class NOrderCancelResponse extends NBaseResponse implements Serializable {

    @SerializedName("data")
    public CancelOrder data;

    public static class CancelOrder implements Serializable {

        @SerializedName("cancel_text")
        public String cancelText;
    }
}
