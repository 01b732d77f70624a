/*
 * Decodes the station update received while driving. Under "data" it carries one station's
 * coordinates, its departure time with the highlighted part, and its name and id. It also carries
 * passenger info, type, icon, slider text, status and TTS text. All station fields are private and
 * read only through getters, so callers cannot change a decoded station. Coordinates and type
 * arrive as strings, while the status is an int.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

/**
 * 驾驶中 更新站点
 */
public class NStationRoutePlanning extends NBaseResponse {

    /**
     * Null when the reply carries no data key, so check it before calling the getters.
     */
    @SerializedName("data")
    public StationData data;

    public static class StationData implements Serializable {

        /**
         * Lists every field for logging; the status is printed bare and the rest in quotes, so a
         * null string shows as 'null'.
         */
        @Override
        public String toString() {
            return "StationData{" +
                    "lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", departureTime='" + departureTime + '\'' +
                    ", departureTimeLight='" + departureTimeLight + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", stationId='" + stationId + '\'' +
                    ", passengerInfo='" + passengerInfo + '\'' +
                    ", stationType='" + stationType + '\'' +
                    ", stationTypeIcon='" + stationTypeIcon + '\'' +
                    ", sliderText='" + sliderText + '\'' +
                    ", stationStatus=" + stationStatus +
                    ", tts='" + tts + '\'' +
                    '}';
        }

        // 经度
        @SerializedName("lng")
        private String lng;
        // 纬度
        @SerializedName("lat")
        private String lat;
        // 发车时间
        @SerializedName("departure_time")
        private String departureTime;
        // 高亮
        @SerializedName("departure_time_height_light")
        private String departureTimeLight;

        @SerializedName("station_name")
        private String stationName;

        /**
         * Kept as the raw string from the reply and read through getStationId.
         */
        @SerializedName("station_id")
        private String stationId;

        /**
         * | 分割 乘客信息
         */
        @SerializedName("passenger_info")
        private String passengerInfo;

        //  站点类型:0-普通上车站点(默认) 1-免费等待上车站点 2-收费等待上车站点 3-确认下客点 4-快速下车站点 5-召唤上车点 6-全程跟乘
        @SerializedName("station_type")
        private String stationType;
        /**
         * 站点状态对应的icon和图标配置
         */
        @SerializedName("station_type_icon")
        private String stationTypeIcon;
        /***
         * 滑块文案
         */
        @SerializedName("slider_text")
        private String sliderText;

        /***
         * 站点状态
         * 站点状态 9:无状态 10：站点到达 11：已上车 12：站点离开
         */
        @SerializedName("station_status")
        private int stationStatus;
        /***
         * 站点动作，非空时需要TTS播报
         */
        @SerializedName("tts")
        private String tts;

        /**
         * Returns the id exactly as decoded, so it is null when the key was missing.
         */
        public String getStationId() {
            return stationId;
        }

        /**
         * Returns 0 when station_status was absent, which is outside the listed 9 to 12 codes.
         */
        public int getStationStatus() {
            return stationStatus;
        }

        /**
         * Longitude and latitude come back as strings; callers must parse them before using them
         * as numbers.
         */
        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getDepartureTimeLight() {
            return departureTimeLight;
        }

        public String getStationName() {
            return stationName;
        }

        public String getPassengerInfo() {
            return passengerInfo;
        }

        public String getStationType() {
            return stationType;
        }

        public String getStationTypeIcon() {
            return stationTypeIcon;
        }

        public String getSliderText() {
            return sliderText;
        }

        /**
         * Returns null when the key was absent.
         */
        public String getTts() {
            return tts;
        }
    }
}
