/*
 * Decodes the end-of-charge reply and exposes the inherited errno and errmsg through
 * getErrorCode and getErrorMessage.
 * The fee payload under "data" carries passenger details, totals, the offline-pay flag and a list
 * of OrderFeeInfo line items. Amounts arrive as strings and are kept that way, so any arithmetic
 * needs parsing first.
 */
package com.peltelin.driver.orderflow.common.net.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.model.TagInfo;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class NOrderEndChargeResponse extends NBaseResponse implements Serializable {

    @SerializedName("data")
    public EndChargeData mData;

    /**
     * Passes the inherited errmsg through unchanged.
     */
    @Nullable
    public String getErrorMessage() {
        return this.errmsg;
    }

    /**
     * Passes the inherited errno through unchanged, the same number the base response holds.
     */
    public int getErrorCode() {
        return this.errno;
    }

    /**
     * 填报费用信息
     */
    public static class EndChargeData implements Serializable {

        @SerializedName("pay_tag")
        public String	payTag;

        @SerializedName("fee_txt")
        public String fee_txt;

        @SerializedName("remind_txt")
        public String remindTxt;

        //乘客信息
        @SerializedName("passenger_name")
        public String passengerName;
        @SerializedName("passenger_phone_suffix")
        public String passengerPhoneSuffix;
        @SerializedName("passenger_count")
        public String passengerCount;

        //是否是 线下 支付
        @SerializedName("is_offline_pay")
        public int isOfflinePay;

        //总费用
        @SerializedName("total_fee")
        public String total_fee;
        /**
         * The Java name differs from the JSON key total_fee_text; keep the annotation if the field
         * is renamed.
         */
        @SerializedName("total_fee_text")
        public String fee_title;
        @SerializedName("sub_tips")
        public String sub_tips;
        //费用明细
        @SerializedName("bill_info")
        public List<OrderFeeInfo> bill_info;

        @SerializedName("from")
        public String from;
        @SerializedName("to")
        public String to;

        @SerializedName("bill_txt")
        public String bill_txt;

        @SerializedName("tag_info")
        public TagInfo tag_info;
    }

    /**
     * Each entry is one fee line: a key, a display label and a value as strings, plus an integer
     * type.
     */
    public static class OrderFeeInfo implements Serializable {
        @SerializedName("fee_key")
        public String fee_key;
        @SerializedName("fee_label")
        public String fee_label;
        @SerializedName("fee_value")
        public String fee_value;
        @SerializedName("fee_type")
        public int fee_type;
    }
}
