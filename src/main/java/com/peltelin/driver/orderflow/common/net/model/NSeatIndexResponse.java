/*
 * Decodes the seat count reply: bounds on how many passengers can be chosen, a default count sent
 * as a string, texts for changing the count, and a list of configured seat numbers.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;
import java.util.List;

public class NSeatIndexResponse extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    public class Data implements Serializable {

        // 最低可现测的人数
        @SerializedName("min_num")
        public int minNum;

        // 最高可现测的人数
        @SerializedName("max_num")
        public int maxNum;

        /**
         * Arrives as a string while the bounds are ints, so comparing it with minNum or maxNum
         * needs a parse first.
         */
        @SerializedName("default_count")
        public String default_count;

        @SerializedName("change_title")
        public String changeTitle;

        @SerializedName("change_info")
        public String changeInfo;
        @SerializedName("change_remind")
        public String changeRemind;

        /**
         * 人数实时 文案
         */
        @SerializedName("config_pool_seat")
        public List<Integer> config_pool_seat;
    }

}
