/*
 * Protobuf enum of the push protocol: the kind of locator a track point came from.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.ProtoEnum;

public enum LocationType implements ProtoEnum {
    LOC_GPS(0),
    LOC_NET(1),
    LOC_OTHER(2);

    private final int value;

    LocationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
