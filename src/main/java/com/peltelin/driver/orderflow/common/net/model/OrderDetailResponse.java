/*
 * Decodes the order detail reply. Under "data" it carries the current order, the carpool travel
 * list, and station-mode data such as the station list, the current station and the header module.
 * Each nested class mirrors one object in the JSON, so Gson builds the whole tree in one pass.
 * Per-station buttons, passenger tags and the communication bar are kept as plain texts and color
 * strings.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取订单信息实体类
 */
public class OrderDetailResponse extends NBaseResponse {

    @SerializedName("data")
    public OrderDetail mData;

    /**
     * mCurOrder may be null while mTravelList still holds carpool orders, so callers handle each
     * separately.
     */
    public static class OrderDetail {

        /**
         * 正在执行的订单信息，有可能为空
         */
        @SerializedName("order_detail")
        public NOrderInfo mCurOrder;

        /* 拼车订单列表, 不同的订单状态 */
        @SerializedName("travel_list")
        public ArrayList<NOrderInfo> mTravelList;

        /**
         * Named businessType but decoded from is_carpool_station; isCarpoolStation reads it.
         */
        @SerializedName("is_carpool_station")
        public int businessType;

        @SerializedName("travel_id")
        public String travelId;

        @SerializedName("is_permit")
        public int isPermit;

        /**
         * Private, so the status string is read only through getStatus.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("contract_info")
        public ContractInfo contractInfo;

        /***
         * 站点详情
         */
        @SerializedName("station_detail")
        public StationDetail stationDetail;

        /**
         * A whole number from auto_station_radius; it is 0 when the key is absent.
         */
        @SerializedName("auto_station_radius")
        public int autoStationRadius;

        //顶部模块信息
        @SerializedName("header_info")
        public HeaderInfo headerInfo;

        /**
         * Integer flag that stays 0 when the reply omits it.
         */
        @SerializedName("is_open_station_mode_v2_toggle")
        public int isOpenStationModeV2Toggle;

        /**
         * True only for the value 1; 0 or any other number means not a carpool station.
         */
        public boolean isCarpoolStation() {
            return businessType == 1;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Prints the orders, travel id, permit flag, status and station detail, and leaves out the
         * contract, header, radius and toggle fields.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "mCurOrder=" + mCurOrder +
                    ", mTravelList=" + mTravelList +
                    ", businessType=" + businessType +
                    ", travelId='" + travelId + '\'' +
                    ", isPermit=" + isPermit +
                    ", status='" + status + '\'' +
                    ", stationDetail=" + stationDetail +
                    '}';
        }
    }

    /**
     * Icon, text and jump link decoded from contract_info.
     */
    public static class ContractInfo implements Serializable {
        //icon
        @SerializedName("icon")
        public String icon;

        //提示文案
        @SerializedName("text")
        public String text;

        //跳转链接
        @SerializedName("jump_url")
        public String url;

    }

    /**
     * Holds both the full station_list and currentStationInfo, so the current station need not be
     * looked up by id or index.
     */
    public static class StationDetail implements Serializable {

        //站点ID
        @SerializedName("current_station_id")
        public String currentStationId;

        //当前站点顺序
        @SerializedName("current_station_index")
        public int currentStationIndex;

        //全部站点列表
        @SerializedName("station_list")
        public List<StationData> station_list;

        //当前状态站点信息
        @SerializedName("current_station_info")
        public StationData currentStationInfo;


        /**
         * Logs only the current id and the list; the index and the current station info are left
         * out.
         */
        @Override
        public String toString() {
            return "StationDetail{" +
                    "currentStationId='" + currentStationId + '\'' +
                    ", station_list=" + station_list +
                    '}';
        }
    }

    /**
     * Station type, coordinates and tts are strings, while the index, permit flag and status are
     * ints that default to 0 when absent.
     */
    public static class StationData implements Serializable {

        //出发信息
        @SerializedName("departure_info")
        public DepartureTime departure_time;

        //乘客标签
        @SerializedName("passenger_info_new")
        public List<PassengerInfo> passengerInfoList;

        //站点名称
        @SerializedName("station_name")
        public String stationName;

        //站点ID
        @SerializedName("station_id")
        public String stationId;

        //当前站点顺序
        @SerializedName("index")
        public int currentStationIndex;

        //是否允许操作: 0:否 1:是
        @SerializedName("is_permit")
        public int isPermit;

        /**
         * 按钮操作
         */
        @SerializedName("button")
        public List<Button> buttons;

        //沟通条
        @SerializedName("communication_bit")
        public Communication communication;

        //站点类型:
        // 0-普通上车站点(默认)
        //                1-免费等待上车站点
        // 2-收费等待上车站点
        //                3-确认下客点
        // 4-快速下车站点
        //                5-召唤上车点
        @SerializedName("station_type")
        public String stationType;

        //站点状态:
        // 9-无状态
        //                10-已经到达
        //          11-提醒乘客上车 （上车按钮需要置灰）
        //               12-已接到
        //                13-乘客取消等待次站点 （删除次站点按钮需要置灰） （应急车返回10-12）
        @SerializedName("station_status")
        public int stationStatus;

        //纬度 (默认包含 GCJ-02坐标轴，如果是WGS-84坐标轴，可以携带type字段)
        @SerializedName("lat")
        public String lat;

        //经度
        @SerializedName("lng")
        public String lng;

        //页面语音播报
        @SerializedName("tts")
        public String tts;


    }

    /**
     * A text and its font color, decoded from departure_info even though the field holding it is
     * named departure_time.
     */
    public static class DepartureTime implements Serializable {
        //字体颜色
        @SerializedName("color")
        public String color;

        //提示语
        @SerializedName("text")
        public String text;
    }

    /**
     * One passenger tag from passenger_info_new, with its color, text and remark.
     */
    public static class PassengerInfo implements Serializable {
        @SerializedName("color")
        public String color;
        @SerializedName("text")
        public String text;
        @SerializedName("remark")
        public String remark;

    }

    /**
     * The communication bar: its text, its text and background colors, and an icon.
     */
    public static class Communication implements Serializable {
        @SerializedName("text")
        public String text;

        @SerializedName("text_color")
        public String textColor;

        @SerializedName("back_color")
        public String backColor;

        @SerializedName("icon")
        public String icon;

    }

    //站点行为类型:
    // 0-上车
    // 1-下车
    public static class Button implements Serializable {
        //字体
        @SerializedName("text")
        public String text;
        //背景色
        @SerializedName("color")
        public String color;

        //站点行为类型: 0-上车 1-下车
        @SerializedName("station_status_change_type")
        public int stationStatusChangeType;
    }

    /**
     * 顶部模块信息
     */
    public static class HeaderInfo implements Serializable {
        //  "route_county":"子单 JX2134"
        @SerializedName("route_county")
        public String routeCounty;
        //  "shift_info": [ {"desc": "接:16:00", "icon": 图标地址},
        @SerializedName("shift_info")
        public List<ShiftInfo> shiftInfoList;
        /**
         * Shift number, kept as a string from shift_no.
         */
        @SerializedName("shift_no")
        public String shiftNo;
    }

    /**
     * 顶部模块信息
     */
    public static class ShiftInfo implements Serializable {
        //  "desc": "接:16:00",
        @SerializedName("desc")
        public String desc;
        //  图标地址
        @SerializedName("icon")
        public String icon;
    }

}
