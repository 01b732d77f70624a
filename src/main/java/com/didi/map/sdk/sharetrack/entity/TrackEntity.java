/*
 * The track of one shared trip: its order id and its points in time order.
 */
package com.didi.map.sdk.sharetrack.entity;

import java.util.ArrayList;
import java.util.List;

public class TrackEntity {

    public final String orderId;
    public final List<TrackItem> items = new ArrayList<>();

    public TrackEntity(String orderId) {
        this.orderId = orderId;
    }
}
