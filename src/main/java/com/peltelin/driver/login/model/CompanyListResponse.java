/*
 * The answer to the company-list request: the errno and message, and under data the companies the
 * phone number belongs to.
 */
package com.peltelin.driver.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 手机号所属公司列表
 */
public class CompanyListResponse extends BaseResp {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("company_list")
        private List<CompanyItem> list;

        public List<CompanyItem> getList() {
            return list;
        }
    }
}
