/*
 * One company a phone number belongs to, as the company-list answer gives it: its id and name.
 */
package com.peltelin.driver.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 公司信息
 */
public class CompanyItem {

    @SerializedName("company_id")
    private int companyId;

    @SerializedName("company")
    private String company;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompany() {
        return company;
    }
}
