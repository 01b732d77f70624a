/*
 * Carries one order as the server returns it: ids, status, passenger, origin, destination and
 * carpool fields, all filled by Gson from the annotated keys. The status integer drives the helper
 * checks isFinished, isPendingStart, isServing and getStatusCode, the last of which implements
 * StatusCodeProvider. Identity is the order id alone, so equals and hashCode let collections
 * treat two snapshots of the same order as one.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.model.TagInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.StatusCodeProvider;
import com.peltelin.driver.sdk.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务端返回订单信息, 网络层数据取出来, 放在这里
 */
public class NOrderInfo implements
        StatusCodeProvider,
        Serializable {

    /* 订单号 */
    @SerializedName("order_id")
    public String mOrderId;

    /* 订单状态 */
    @SerializedName("order_status")
    public int mStatus;

    /* 乘客昵称 */
    @SerializedName("passenger_nickname")
    public String mCarPoolPsgNickName;

    /* 乘客手机尾号 */
    @SerializedName("passenger_phone_tail")
    public String mPassengerPhoneTail;

    /* 乘客id */
    @SerializedName("passenger_id")
    public long passenger_id;

    /* 乘客头像 */
    @SerializedName("passenger_headpic")
    public String mPassengerHeadPic;

    /* 乘客数量 */
    @SerializedName("passenger_count")
    public int mPassengerCount;

    /* 乘客数量信息 */
    @SerializedName("passenger_count_info")
    public ArrayList<PassengerInfo> passengerInfoList;

    /* 始发地 */
    @SerializedName("from_lat")
    public double mFromLat;
    @SerializedName("from_lng")
    public double mFromLng;
    @SerializedName("from_addr")
    public String mFromAddr;
    @SerializedName("from_poi_id")
    public String mFromPoiId;

    /* 目的地 */
    @SerializedName("to_lat")
    public double mToLat;
    @SerializedName("to_lng")
    public double mToLng;
    @SerializedName("to_addr")
    public String mToAddr;
    @SerializedName("to_poi_id")
    public String mToPoiId;
    /* 车型标签 */
    @SerializedName("tag_info")
    public TagInfo tagInfo;
    /* 拼车进行的时候需要 */
    @SerializedName("is_carpool")
    public int mIsCarPool;

    /* 拼车进行的时候需要 */
    @SerializedName("travel_id")
    public String mTravelId;

    @SerializedName("sub_order_status")
    public int subOrderStatus;

    /* 乘客出发的时间范围 */
    @SerializedName("departure_range_text")
    public String departureRangeText;

    /* 本地字段, 结束界面计算使用 */
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    /**
     * Plain holder with no annotations; its fields keep Java defaults (0 and null) until client
     * code assigns them.
     */
    public static class LocalOrderData implements Serializable {
        public double mEndLat;
        public double mEndLng;
        public long mEndTime;
        public String mPlusData;
        public String mTravelPlusData;
    }

    /**
     * Delegates to isFinishedStatus, so the per-instance and static checks always agree.
     */
    public boolean isFinished() {
        return isFinishedStatus(mStatus);
    }

    /**
     * 只要不是 取消订单，其他订单状态都算 未取消
     *
     * @deprecated
     */
    @Deprecated
    public boolean isNotCanceled() {
        // Compares against 11 only; statuses 5 and 7, which isFinished also counts as ended, still
        // return true here.
        return mStatus != 11;
    }

    /**
     * Two orders are equal when their ids match and every other field is ignored; for example, two
     * orders with id "A1" and statuses 1 and 4 compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof NOrderInfo)) {
            return false;
        }

        NOrderInfo ht = (NOrderInfo) o;
        // The == check also covers both ids being null, so two orders without an id compare equal.
        return ht.mOrderId == this.mOrderId ||
                (this.mOrderId != null && this.mOrderId.equals(ht.mOrderId));
    }

    /**
     * Uses the id's hash, or 0 when the id is null, which matches equals so that equal orders land
     * in the same hash bucket.
     */
    @Override
    public int hashCode() {
        int code = 0;

        if (this.mOrderId != null) {
            code += this.mOrderId.hashCode();
        }

        return code;
    }

    /**
     * 订单是否未开始
     */
    public boolean isPendingStart() {
        // Any status below 5 counts as not started, including 0 when the key was absent; 5 and
        // above return false.
        return mStatus < 5;
    }

    /**
     * 是否是同一个拼车订单
     */
    public boolean isSameTravel(String travelId) {
        // An empty id or "0" never matches, so orders without a carpool trip are not grouped
        // together; otherwise the ids must match exactly, and a null mTravelId gives false.
        if (StringUtils.isEmpty(travelId) || "0".equals(travelId)) {
            return false;
        }

        return travelId.equals(mTravelId);
    }

    /**
     * 获取 Order Info 对应的大状态
     */
    @Override
    public int getStatusCode() {
        // Maps statuses 1, 2 and 4 to themselves and every other value, such as 3 or 5, to 1025.
        switch (mStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return 1025;
        }
    }

    public boolean isServing() {
        return mStatus == 4;
    }

    public boolean isCarPool() {
        return mIsCarPool == 1;
    }

    /**
     * 订单是否处于结束状态
     *
     * @param status 订单状态
     * @return 是否处于结束状态
     */
    public static boolean isFinishedStatus(int status) {
        // Only 5, 7 and 11 count as ended; 11 is the status that isNotCanceled tests.
        return status == 5 ||
               status == 7 ||
               status == 11;
    }

    /**
     * 获取额外乘客信息
     */
    public static class PassengerInfo implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("bg_color")
        public String bgColor;
    }
}
