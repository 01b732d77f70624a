/*
 * Decodes the reply to a station action such as arrival, boarding or departure. It carries the
 * next action type, TTS text, the current station's id, status and type, and an optional intercept
 * page. Station status and type are strings here, unlike the int status in NStationRoutePlanning,
 * so compare them as text.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

/**
 * 站点状态变化实体类
 * 司机端点击确认到达，上车，离开，乘客取消上车，确认下车 统一处理
 * 共用实体类：NStationStatusChange
 */
public class NStationStatusChange extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        //下一个的动作类型
        // 全程跟乘司机端操作
        //        点击到达 1
        //        点击上车 2
        //        点击离开 3
        //        乘客取消上车 4
        //        点击确认下车 5
        //        全部结束 6
        @SerializedName("next_action_type")
        public int nextActionType;

        //tts 语音播报
        @SerializedName("tts")
        public String tts;

        //当前站点 station id
        @SerializedName("current_station_id")
        public String stationId;

        //当前 站点 station status:当前站点状态，10-到达，11-上车，12-离开 13 乘客取消上车 14下车 15 站点下掉
        @SerializedName("station_status")
        public String stationStatus;

        //当前站点类型
        @SerializedName("station_type")
        public String stationType;

        /**
         * Decoded from the pop_up key into an NInterceptPageInfo; it is null when the reply has no
         * pop-up.
         */
        @SerializedName("pop_up")
        public NInterceptPageInfo hookInfo;

    }
}
