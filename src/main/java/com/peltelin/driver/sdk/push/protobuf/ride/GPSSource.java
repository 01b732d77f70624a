/*
 * Protobuf enum of the push protocol: where the fix of a collect report came from.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.ProtoEnum;

public enum GPSSource implements ProtoEnum {
    GPSSourceFromNetwork(0),
    GPSSourceFromGPSModel(1);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
