/*
 * The request to list the companies a phone number belongs to: the business type and the phone
 * number, sent as biz_type and cell.
 */
package com.peltelin.driver.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 根据手机号查询所属公司的请求参数
 */
public class CompanyListParam {

    @SerializedName("biz_type")
    private int bizType;

    @SerializedName("cell")
    private String phone;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBizType() {
        return bizType;
    }

    public String getPhone() {
        return phone;
    }
}
