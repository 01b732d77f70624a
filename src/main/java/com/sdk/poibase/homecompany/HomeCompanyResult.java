/*
 * Result passed to HomeCompanyCallback; defaults are code 0 and an empty message.
 */
package com.sdk.poibase.homecompany;

public class HomeCompanyResult {
    public int code = 0;
    public String message = "";

    public HomeCompanyResult() {}

    public HomeCompanyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
