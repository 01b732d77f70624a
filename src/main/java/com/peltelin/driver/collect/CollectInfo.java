/*
 * One collect snapshot: CollectLocationInfoManager fills the order, status and location source,
 * and CollectInfoUploadTask adds the billing state, the fare request and the track id before
 * CollectMessageBuilder packs it. It travels in a Bundle, so it is Serializable.
 */
package com.peltelin.driver.collect;

import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.sdk.push.protobuf.ride.DriverOrderMoneyGetReqV2;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    public FilterOrder mOrder;
    public int bizStatus;
    public int gpsSource;
    public int sStatus;
    public String carLevel;
    public DriverOrderMoneyGetReqV2 plutus_data;
    public boolean isBilling;
    public int orderStatus;
    public String trackId;
}
