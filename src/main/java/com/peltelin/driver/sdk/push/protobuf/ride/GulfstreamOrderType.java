/*
 * Protobuf enum of the push protocol: whether the order of a fare request is a carpool order.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.ProtoEnum;

public enum GulfstreamOrderType implements ProtoEnum {
    NONCARPOOL(0),
    CARPOOL(1);

    private final int value;

    GulfstreamOrderType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
