/*
 * Gson maps a reply whose Data holds a count of prepared travels, the most recent travel block and
 * the most recent shift block, each nested object staying null when its key is missing. The two
 * blocks carry different button types: Button reads "enabled" as an int, while Btn reads it as a
 * boolean, so they cannot share one class unless the JSON changes. All nested classes implement
 * Serializable so the blocks can be passed on through Java serialization, and the toString
 * overrides compose debug text from their children.
 */
package com.peltelin.driver.nmodel;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class NRecentTravelResponse extends NBaseResponse {
    @SerializedName("data")
    public Data data;
    public static class Data implements Serializable {
        /**
         * Reads 0 both when the key is absent and when the reply sends 0.
         */
        @SerializedName("prepared_travel_count")
        public int preparedTravelCount;// 即将接单的行程数
        @SerializedName("recent_travel_data")
        public RecentTravelData recentTravelData;// 最近约车
        @SerializedName("recent_shift_data")
        public RecentShiftData recentShiftData;// 最近班次

        @Override
        public String toString() {
            return "Data{" +
                    "preparedTravelCount=" + preparedTravelCount +
                    ", recentTravelData=" + recentTravelData +
                    ", recentShiftData=" + recentShiftData +
                    '}';
        }

        public static class RecentTravelData implements Serializable {
            @SerializedName("travel_id")
            public String travelId;
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("time_text")
            public String timeText;
            @SerializedName("from_address")
            public String fromAddress;
            @SerializedName("to_address")
            public String toAddress;
            @SerializedName("button")
            public Button button;
            @SerializedName("jump_url")
            public String jumpUrl;

            @Override
            public String toString() {
                return "RecentTravelData{" +
                        "travelId='" + travelId + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", timeText='" + timeText + '\'' +
                        ", fromAddress='" + fromAddress + '\'' +
                        ", toAddress='" + toAddress + '\'' +
                        ", button='" + button + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        '}';
            }
        }

        public static class RecentShiftData implements Serializable {
            @SerializedName("shift_id")
            public String shiftId;
            /**
             * Keeps the JSON spelling travel_id as its field name, unlike the camel-case fields
             * beside it; the mapping only depends on the annotation.
             */
            @SerializedName("travel_id")
            public String travel_id;
            @SerializedName("plate_no")
            public String plateNo;
            @SerializedName("date")
            public String date;
            @SerializedName("time")
            public String time;
            @SerializedName("btn")
            public Btn btn;// 按钮
            @SerializedName("contract_info")
            public ContractInfo contractInfo;
            /**
             * Null when "station_list" is absent; each StationItem holds its name and arrival time
             * as raw strings with no parsing done here.
             */
            @SerializedName("station_list")
            public List<StationItem> stationList;

            /**
             * contractInfo is not included, so it never appears in log text built from this
             * method.
             */
            @Override
            public String toString() {
                return "RecentShiftData{" +
                        "shiftId='" + shiftId + '\'' +
                        ", travel_id='" + travel_id + '\'' +
                        ", plateNo='" + plateNo + '\'' +
                        ", date='" + date + '\'' +
                        ", time='" + time + '\'' +
                        ", btn=" + btn +
                        ", stationList=" + stationList +
                        '}';
            }
        }

        /**
         * text, icon and the "jump_url" value in url are all raw strings, passed through without
         * any checks here.
         */
        public static class ContractInfo implements Serializable {
            @SerializedName("text")
            public String text;
            @SerializedName("icon")
            public String icon;
            @SerializedName("jump_url")
            public String url;
        }



        /**
         * Used by the shift block; "enabled" must arrive as a JSON boolean to map onto this field.
         */
        public static class Btn implements Serializable {
            @SerializedName("text")
            public String text;
            @SerializedName("enabled")
            public boolean enabled;

            @Override
            public String toString() {
                return "Btn{" +
                        "text='" + text + '\'' +
                        ", enabled=" + enabled +
                        '}';
            }
        }

        /**
         * Used by the travel block; here "enabled" is an int, so a reply sending 1 or 0 maps
         * directly, where Btn would need true or false.
         */
        public static class Button implements Serializable {
            @SerializedName("text")
            public String text;
            @SerializedName("enabled")
            public int enabled;

            @Override
            public String toString() {
                return "Btn{" +
                        "text='" + text + '\'' +
                        ", enabled=" + enabled +
                        '}';
            }
        }

        /**
         * Declared as an inner, non-static class, so each instance carries a hidden reference
         * field to an enclosing Data, and Java serialization writes that reference along with the
         * item.
         */
        public class StationItem implements Serializable {
            @SerializedName("station_name")
            public String stationName;
            @SerializedName("arrive_time")
            public String arriveTime;

            @Override
            public String toString() {
                return "StationList{" +
                        "stationName='" + stationName + '\'' +
                        ", arriveTime='" + arriveTime + '\'' +
                        '}';
            }
        }



    }


    /**
     * Adds errno and errmsg, inherited from NBaseResponse, so logged output shows the reply's
     * error fields next to its data.
     */
    @Override
    public String toString() {
        return "NRecentTravelResponse{" +
                "data=" + data +
                ", errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
