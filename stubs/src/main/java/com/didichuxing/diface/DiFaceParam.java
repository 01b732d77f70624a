/*
 * Stand-in for DiFaceParam of the maker's face-detection SDK (com.didichuxing.diface), which is
 * not in the repo: the parameters of one face check, set through the SDK's setters: the business
 * type, the ticket, the session (start URL), the user info, the title and content, the colour
 * style, and the latitude, longitude and extra of the driver's location.
 */
package com.didichuxing.diface;

public final class DiFaceParam {
    int bizCode;
    String token;
    String sessionId;
    String userInfo;
    String title;
    String content;
    int colorStyle;
    String lat;
    String lng;
    String extra;

    public void chengjizcocqdp(int bizCode) {
        this.bizCode = bizCode;
    }

    public void chengjimxylmexph(String token) {
        this.token = token;
    }

    public void chengjiolyjs(String sessionId) {
        this.sessionId = sessionId;
    }

    public void chengjizcocqdp(String userInfo) {
        this.userInfo = userInfo;
    }

    public void chengjimxylmexph(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void chengjimxylmexph(int colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void chengjikxyijr(String lat) {
        this.lat = lat;
    }

    public void chengjiuwrfsse(String lng) {
        this.lng = lng;
    }

    public void chengjicdajhdt(String extra) {
        this.extra = extra;
    }
}
