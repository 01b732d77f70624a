/*
 * Describes one order offer as a Gson-mapped bean: each SerializedName key binds a JSON field, and
 * the nested inner classes hold card rows, a title scene and a latest-travel panel. GrabOrderModel
 * reads mTWait and mGrabForbidTime to choose and size its countdowns. GrabOrderRequest sends mOid,
 * mPushToken and mIsZhipaiOrder back when striving, and ActiveOrderChecker matches orders by mOid.
 */
package com.peltelin.driver.broadorder.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.model.TagInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BroadOrder implements Serializable, Cloneable {
    public static final int TYPE_GRAB = 1;
    public static final int TYPE_ASSIGN = 2;
    @SerializedName("card")
    public ArrayList<CardsInfo> mCardsInfo;
    /**
     * This field and mOids, mSkipFlag, mPullType and mPlayTaskId carry no SerializedName, so none
     * of them is bound to the snake_case keys the other fields use.
     */
    public int mIsCarpoll;
    /**
     * Sent back unchanged as is_assign when striving for the order.
     */
    @SerializedName("is_zhipai_order")
    public int mIsZhipaiOrder;
    @SerializedName("setup_time")
    public long mStartTime;
    /**
     * Length of the wait countdown in seconds; GrabOrderModel multiplies it by 1000, so 15 gives a
     * 15000 ms timer.
     */
    @SerializedName("wait_time")
    public int mTWait;
    @SerializedName("title")
    public Object mTitleData;
    @SerializedName("type")
    public int mType;
    @SerializedName("from")
    public String mFrom;
    @SerializedName("flat")
    public double mFromLat;
    @SerializedName("flng")
    public double mFromLng;
    @SerializedName("to")
    public String mTo;
    @SerializedName("tlat")
    public double mToLat;
    @SerializedName("tlng")
    public double mToLng;
    @SerializedName("push_token")
    public String mPushToken;
    /**
     * Order id; striving sends it as both the request order id and the oid parameter, and
     * ActiveOrderChecker compares it ignoring case.
     */
    @SerializedName("oid")
    public String mOid;
    @SerializedName("play_txt")
    public String mPlayTxt;
    /**
     * Seconds of the forbid phase. Zero or less, including the -1 default, makes startTickCount
     * skip the forbid countdown and go straight to the wait countdown; 5 gives a 5000 ms forbid
     * phase followed by mTWait seconds of waiting.
     */
    @SerializedName("forbid_time")
    public int mGrabForbidTime = -1;
    @SerializedName("get_order_text_mode")
    public int mGetOrderTextMode;
    public List<String> mOids;
    public int mSkipFlag;
    public int mPullType;
    public int mPlayTaskId;
    @SerializedName("order_count")
    public int orderCount;
    @SerializedName("bg_url")
    public String bgUrl;
    @SerializedName("tag_info")
    public TagInfo tagInfo;
    @SerializedName("latest_travel_info")
    public LatestTravelInfo latestTravelInfo;

    @Override
    public String toString() {
        return "BroadOrder{" +
                "mOid=" + mOid +
                ", mType=" + mType +
                ", mFrom=" + mFrom +
                ", mTo=" + mTo +
                ", mFromLat=" + mFromLat +
                ", mFromLng=" + mFromLng +
                ", mToLat=" + mToLat +
                ", mToLng=" + mToLng +
                ", mTWait=" + mTWait +
                ", mPlayTxt=" + mPlayTxt +
                ", mIsZhipaiOrder=" + mIsZhipaiOrder +
                ", mPushToken=" + mPushToken +
                ", mCardsInfo=" + mCardsInfo +
                ", mIsCarpoll=" + mIsCarpoll +
                ", mSkipFlag=" + mSkipFlag +
                ", mPullType=" + mPullType +
                ", mGrabForbidTime=" + mGrabForbidTime +
                ", mStartTime=" + mStartTime +
                '}';
    }

    public class TitleModel implements Serializable {
        @SerializedName("car_type")
        public String car_type;
        @SerializedName("scene")
        public Scene mScene;
    }

    public class Scene implements Serializable {
        @SerializedName("style")
        public String style;
        @SerializedName("content")
        public String content;
    }

    public class CardsInfo implements Serializable {
        @SerializedName("style")
        public int style;
        @SerializedName("pos1")
        public String position1 = "";
        @SerializedName("pos2")
        public String position2 = "";
        @SerializedName("pos3")
        public String position3 = "";
        @SerializedName("pos4")
        public String position4 = "";
        @SerializedName("icon_url")
        public String mIconUrl;
    }

    public class LatestTravelInfo implements Serializable {
        @SerializedName("title")
        public String title = "";
        @SerializedName("text")
        public String text = "";
        @SerializedName("icon_url")
        public String iconUrl = "";
        @SerializedName("button_text")
        public String buttonText = "";
        @SerializedName("button_url")
        public String buttonUrl = "";

        @Override
        public String toString() {
            return "LatestTravelInfo{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", buttonUrl='" + buttonUrl + '\'' +
                    '}';
        }
    }

}
