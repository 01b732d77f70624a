/*
 * Gson-mapped model of the trip-end page response. Each field is bound to its JSON key by
 * @SerializedName, so Java names can differ from the keys: "from" fills startPOIName and
 * "pay_status" fills isPay. The nested FeeCard groups a header, a detail button, a list of
 * name/count items and a start/end station pair. Only the nested classes implement Serializable;
 * the outer class does not.
 */
package com.peltelin.driver.orderflow.tripend.pojo;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.model.TagInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 统一行程单页面信息
 */

public class TripEndDetail {

    @SerializedName("from")
    public String startPOIName;

    @SerializedName("to")
    public String endPOIName;

    @SerializedName("total_fee")
    public String totalFee;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("passenger_nickname")
    public String nickname;

    @SerializedName("currency")
    public String currency;

    @SerializedName("currency_symbol")
    public String currencySymbol;

    @SerializedName("tag_info")
    public TagInfo tag_info;

    @SerializedName("tts_txt")
    public String tts_txt;

    /**
     * An int: when Gson finds no key the field stays 0. TripEndData.getStatusText turns this value
     * into text.
     */
    @SerializedName("order_status")
    public int status;

    /**
     * Stored as an int code, not a boolean, and TripEndData.updatePayFromIntent can overwrite it
     * after parsing.
     */
    @SerializedName("pay_status")
    public int isPay;

    // 支付页面描述
    @SerializedName("pay_status_txt")
    public String payTypeTxt;

    @SerializedName("control_title")
    public String controlTitle;

    @SerializedName("page_title")
    public String pageTitle;

    /**
     * TripEndData.isCarpool treats only 1 as carpool, so the default 0 for a missing key means not
     * carpool.
     */
    @SerializedName("is_carpool")
    public int isCarPool;

    @SerializedName("remind_txt")
    public String remind_txt;

    @SerializedName("title")
    public String title;

    @SerializedName("fee_card")
    public FeeCard feeCard;


    public static class FeeCard implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("total_fee")
        public String totalFee;

        @SerializedName("total_fee_unit")
        public String totalFeeUnit;

        @SerializedName("status_icon_url")
        public String statusIconUrl;

        /**
         * A primitive, so a missing key reads as 0 orders, not as absent.
         */
        @SerializedName("finished_order_nums")
        public int finishedOrderNums;

        @SerializedName("order_num_text")
        public String orderNumText;

        /**
         * The card-level link is read from "detail_url", and DetailButton reads the same key name
         * inside its own object.
         */
        @SerializedName("detail_url")
        public String detailUrl;

        @SerializedName("card_header")
        public CardHeader cardHeader;

        @SerializedName("detail_button")
        public DetailButton detailButton;

        /**
         * Null when the key is missing, so readers must check before iterating.
         */
        @SerializedName("card_detail")
        public List<CardDetailItem> cardDetail;

        @SerializedName("station_detail")
        public StationDetail stationDetail;

    }

    public static class CardHeader implements Serializable {
        @SerializedName("shift_id")
        public String shiftId;

        @SerializedName("plate_id")
        public String plateId;

        @SerializedName("tag")
        public String tag;

        @SerializedName("header_color")
        public String headerColor;

    }

    public static class DetailButton implements Serializable {
        @SerializedName("detail_button_text")
        public String detailButtonText;

        @SerializedName("detail_url")
        public String detailUrl;

    }

    public static class CardDetailItem implements Serializable {
        @SerializedName("name")
        public String name;

        /**
         * The Java name is value, but it is filled from the JSON key "count" and kept as a String.
         */
        @SerializedName("count")
        public String value;

    }

    public static class StationDetail implements Serializable {
        @SerializedName("start")
        public String start;

        @SerializedName("end")
        public String end;

    }
}
