/*
 * Protobuf enum of the push protocol: the coordinate system of a reported point.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.ProtoEnum;

public enum CoordinateType implements ProtoEnum {
    WGS_84(0),
    GCJ_02(1),
    BD_09(2);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
