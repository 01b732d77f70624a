/*
 * The car-type / free-commission tag the server sends with an order (tag_info): its text, colours,
 * icon and background picture, filled by Gson.
 */
package com.peltelin.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfo implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("icon")
    public String icon;
    @SerializedName("background_pic_url")
    public String backgroudPicUrl;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("border_color")
    public String borderColor;
    @SerializedName("expire_time")
    public int expireTime;
}
