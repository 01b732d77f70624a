/*
 * Gson maps a reply into nested plain classes whose top-level "data" object holds a banner list, a
 * driver block, a company block, a show-code flag with its URL, and a list of tool entries. Every
 * field is public and is filled by reflection from its @SerializedName key, so a key missing from
 * the reply leaves objects null and ints 0. The toString overrides only build debug text, each
 * chaining its children's own toString. Of the nested types only DriverTool implements
 * Serializable, so only its instances can pass through Java serialization by themselves.
 */
package com.peltelin.driver.nmodel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class NIndexMenuResponse extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    @Override
    public String toString() {
        return "NIndexMenuResponse{" +
                "data=" + data +
                '}';
    }

    public static class Data {
        /**
         * Null rather than empty when "banner_info" is absent; the same holds for driverTools
         * below, so check for null before iterating either list.
         */
        @SerializedName("banner_info")
        public ArrayList<Banner> bannerInfo;
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
        @SerializedName("company_info")
        public CompanyInfo companyInfo;
        /**
         * Stays 0 when "show_code" is missing, exactly as when the reply sends 0, so callers
         * cannot tell the two cases apart.
         */
        @SerializedName("show_code")
        public int showCode;
        @SerializedName("show_code_url")
        public String showCodeUrl;
        @SerializedName("driver_tools")
        public ArrayList<DriverTool> driverTools;

        @Override
        public String toString() {
            return "Data{" +
                    ", bannerInfo=" + bannerInfo +
                    ", driverInfo=" + driverInfo +
                    ", companyInfo=" + companyInfo +
                    ", showCode=" + showCode +
                    ", showCodeUrl='" + showCodeUrl + '\'' +
                    ", driverTools=" + driverTools +
                    '}';
        }

        public static class Banner {
            @SerializedName("img_url")
            public String imgUrl;

            @SerializedName("click_url")
            public String clickUrl;

            @Override
            public String toString() {
                return "Banner{" +
                        "imgUrl='" + imgUrl + '\'' +
                        ", clickUrl='" + clickUrl + '\'' +
                        '}';
            }
        }

        public static class DriverInfo {
            @SerializedName("title_img_url")
            public String titleImgUrl;

            /**
             * regStatus and bizStatus are kept as raw ints from the reply; no meaning is given to
             * their values inside this class.
             */
            @SerializedName("reg_status")
            public int regStatus;

            @SerializedName("biz_status")
            public int bizStatus;

            @SerializedName("reg_url")
            public String regUrl;

            @NonNull
            @Override
            public String toString() {
                return "DriverInfo{" +
                        "titleImgUrl='" + titleImgUrl + '\'' +
                        ", regStatus=" + regStatus +
                        ", bizStatus=" + bizStatus +
                        ", regUrl='" + regUrl + '\'' +
                        '}';
            }
        }

        public static class CompanyInfo {
            @SerializedName("company_name")
            public String name;
            @SerializedName("company_icon")
            public String icon;
            /**
             * Kept as the int from "is_station_mode" rather than a boolean, so a JSON number is
             * expected for this key.
             */
            @SerializedName("is_station_mode")
            public int stationMode;

            @Override
            public String toString() {
                return "CompanyInfo{" +
                        "name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", stationMode=" + stationMode +
                        '}';
            }
        }

        /**
         * A plain title/value string pair; its toString labels the output "Item" instead of the
         * class name.
         */
        public static class KeyValueItem {
            @SerializedName("title")
            public String title;
            @SerializedName("value")
            public String value;

            @Override
            public String toString() {
                return "Item{" +
                        "title='" + title + '\'' +
                        ", value=" + value +
                        '}';
            }
        }

        /**
         * The only nested type here that implements Serializable; its fields are all strings or
         * ints, so a tool entry can be serialized without its enclosing Data.
         */
        public static class DriverTool implements Serializable {
            @SerializedName("util_title")
            public String titleName;
            @SerializedName("util_icon")
            public String icon;
            @SerializedName("util_url")
            public String url;
            @SerializedName("util_type")
            public int actionType;
            @SerializedName("travel_count")
            public int travelCount;

            @Override
            public String toString() {
                // actionType and travelCount are ints but are printed wrapped in quotes like
                // strings; the text is only for logs and is not parsed back anywhere shown.
                return "DriverTool{" +
                        "titleName='" + titleName + '\'' +
                        ", icon='" + icon + '\'' +
                        ", url='" + url + '\'' +
                        ", actionType='" + actionType + '\'' +
                        ", travelCount='" + travelCount + '\'' +
                        '}';
            }
        }
    }

}
