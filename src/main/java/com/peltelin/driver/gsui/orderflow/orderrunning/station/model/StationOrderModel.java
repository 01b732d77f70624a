/*
 * Gson-mapped payload of a station order reply. A show type picks one of three screens, and the
 * payload also carries slider and TTS texts, a station card with header, passenger counts and
 * departure time, and passenger and order lists. The nested types are Serializable holders whose
 * fields map to snake_case JSON keys through @SerializedName. OrderEntity stores its confirmation
 * as an int code and exposes boolean accessors over it.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger;

import java.io.Serializable;
import java.util.List;

public class StationOrderModel implements Serializable {
    /**
     * Values of stationShowType. GetOnPresenterCallback renders 1 as the station card, 2 as the
     * passenger list and 3 as the empty state, and ignores any other value.
     */
    public static final int SHOW_TYPE_STATION_OFF = 1;
    public static final int SHOW_TYPE_PASSENGERS_LIST = 2;
    public static final int SHOW_TYPE_NO_PASSENGERS = 3;

    /**
     * Codes for OrderEntity.isOrderConfirmed. Any value other than 2, including 0 when the key is
     * absent, reads as unconfirmed.
     */
    public static final int ORDER_UNCONFIRMED = 1;
    public static final int ORDER_CONFIRMED = 2;

    /**
     * Defaults to 0 when the key is absent. 0 matches no SHOW_TYPE constant, so such a reply
     * updates no view.
     */
    @SerializedName("station_show_type")
    public int stationShowType;

    @SerializedName("slider_text")
    public String sliderText;

    @SerializedName("tts")
    public String tts;

    @SerializedName("trip_info_station_card")
    public StationCard stationCard;

    @SerializedName("passenger_list")
    public List<Passenger> passengerList;

    @SerializedName("order_list")
    public List<OrderEntity> orderList;

    @SerializedName("current_station_id")
    public String currentStationId;

    /**
     * Used when the response data is logged. Nested holders print through their own toString,
     * while OrderEntity items print with Object's default form.
     */
    @Override
    public String toString() {
        return "StationOrderModel{" +
                "stationShowType=" + stationShowType +
                ", sliderText='" + sliderText + '\'' +
                ", tts='" + tts + '\'' +
                ", stationCard=" + stationCard +
                ", passengerList=" + passengerList +
                ", orderList=" + orderList +
                ", currentStationId='" + currentStationId + '\'' +
                '}';
    }

    public static class StationCard implements Serializable {
        @SerializedName("station_name")
        public String stationName;

        @SerializedName("station_type_icon_url")
        public String stationTypeIconUrl;

        @SerializedName("passenger_info")
        public PassengerInfo passengerInfo;

        @SerializedName("departure_time")
        public DepartureTime departureTime;

        @SerializedName("header_info")
        public HeaderInfo headerInfo;

        @Override
        public String toString() {
            return "StationCard{" +
                    "stationName='" + stationName + '\'' +
                    ", stationTypeIconUrl='" + stationTypeIconUrl + '\'' +
                    ", passengerInfo=" + passengerInfo +
                    ", departureTime=" + departureTime +
                    ", headerInfo=" + headerInfo +
                    '}';
        }
    }

    public static class PassengerInfo implements Serializable {
        @SerializedName("text")
        public String text;

        /**
         * The key "up" maps to currentCnt and "total" to totalCnt; for example, {"up":3,"total":5}
         * yields 3 and 5.
         */
        @SerializedName("up")
        public int currentCnt;

        @SerializedName("total")
        public int totalCnt;

        @Override
        public String toString() {
            return "PassengerInfo{" +
                    "text='" + text + '\'' +
                    ", currentCnt=" + currentCnt +
                    ", totalCnt=" + totalCnt +
                    '}';
        }
    }

    public static class DepartureTime implements Serializable {
        @SerializedName("text")
        public String text;

        /**
         * Kept as the raw string from the reply; no color parsing happens here.
         */
        @SerializedName("color")
        public String color;

        @Override
        public String toString() {
            // Prints color before text, the reverse of the field order.
            return "DepartureTime{" +
                    "color='" + color + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    public static class HeaderInfo implements Serializable {
        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("color")
        public String color;

        @SerializedName("text")
        public String text;

        @Override
        public String toString() {
            return "HeaderInfo{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", color='" + color + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * One order at the station. Confirmation is kept as an int so it passes through JSON and
     * Serializable unchanged.
     */
    public static class OrderEntity implements Serializable {
        @SerializedName("is_order_confirmed")
        public int isOrderConfirmed;


        @SerializedName("order_id")
        public String orderId;

        /**
         * JSON "nickname" maps to phoneSuffix and "nickname_tag" to phoneSuffixTag. Renaming these
         * fields is safe only if the annotations keep the keys.
         */
        @SerializedName("nickname")
        public String phoneSuffix;

        @SerializedName("nickname_tag")
        public String phoneSuffixTag;

        @SerializedName("phone")
        public String phone;

        /**
         * Held as the String received, not parsed into a number.
         */
        @SerializedName("passenger_count")
        public String passengerCount;

        public void setOrderConfirmed(boolean orderConfirmed) {
            // true writes 2 and false writes 1, so a model set this way never holds 0.
            this.isOrderConfirmed = orderConfirmed ? ORDER_CONFIRMED : ORDER_UNCONFIRMED;
        }

        public boolean isOrderConfirmed() {
            // Only exactly 2 counts as confirmed; 0, 1 or any other code returns false.
            return isOrderConfirmed == ORDER_CONFIRMED;
        }

        /** The row callbacks' names for the confirmation (GetOnClickListener, GetOnCheckCallback). */
        public boolean isConfirmed() {
            return isOrderConfirmed();
        }

        public boolean isChecked() {
            return isOrderConfirmed();
        }

        public void setChecked(boolean checked) {
            setOrderConfirmed(checked);
        }
    }
}
