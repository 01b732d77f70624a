/*
 * Gson-mapped response for the driver info request; errno and errmsg come from NBaseResponse, and
 * the payload under data holds the driver info plus a tool list.
 */
package com.peltelin.driver.gsui.main.personcenter.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.List;

public class DInfoNewInfo extends NBaseResponse {

    /**
     * Null when the server omits data, in which case buildItems returns the placeholder list.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo mDriverInfo;

        @SerializedName("driver_tools")
        public List<ToolInfo> mTools;
    }

    /**
     * DriverInfoModelImpl persists only name and head_url; info_url is carried but not read there.
     */
    public static class DriverInfo {
        @SerializedName("head_url")
        public String mHeaderUrl;
        @SerializedName("name")
        public String mName;

        /** 司机资料编辑地址 */
        @SerializedName("info_url")
        public String mModifyDriverInfoUrl;

    }

    /**
     * Every tool field, including util_type, is read as a String.
     */
    public static class ToolInfo {

        /** 工具标题 */
        @SerializedName("util_title")
        public String mToolName;

        /** 工具标题对应的H5标题 */
        @SerializedName("util_h5_title")
        public String mToolH5Name;

        /** 跳转url地址 */
        @SerializedName("util_url")
        public String mToolUrl;

        /** 工具type */
        @SerializedName("util_type")
        public String mToolType;

        /** 工具key */
        @SerializedName("util_key")
        public String mToolKey;

        /** 工具图标url */
        @SerializedName("util_icon")
        public String mToolIconUrl;
    }
}
