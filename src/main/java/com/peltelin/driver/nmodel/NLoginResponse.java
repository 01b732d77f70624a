/*
 * Gson model for a login reply: "data" carries the driver's profile and business settings as
 * public fields, and a "lang" string is read both at the top level and inside Data, each from its
 * own key.
 */
package com.peltelin.driver.nmodel;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class NLoginResponse extends NBaseResponse implements Serializable {

    @SerializedName("data")
    public Data data;
    @SerializedName("lang")
    public String lang;

    public static class Data {
        @SerializedName("driver_status")
        public int driverStatus;
        @SerializedName("biz_type")
        public int bizType;
        /**
         * The JSON key is "car_level" while the field is carType; only the annotation value is
         * matched, so renaming the field is harmless but changing the key breaks the mapping.
         */
        @SerializedName("car_level")
        public String carType;
        @SerializedName("business_model")
        public int businessModel;
        @SerializedName("city")
        public int cityId;//司机所在城市id
        @SerializedName("city_name")
        public String cityName;//司机所在城市
        @SerializedName("lang")
        public String lang;
        @SerializedName("name")
        public String name;
        @SerializedName("license_number")
        public String licenseNumber;
        @SerializedName("company")
        public String company;
        @SerializedName("company_id")
        public int companyId;
        @SerializedName("driver_model")
        public int driverModel;
        @SerializedName("product_id")
        public String productId;

    }
}
