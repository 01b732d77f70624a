/*
 * Protobuf enum of the push protocol: the type of an app push message, which picks the receiver.
 */
package com.peltelin.driver.sdk.push.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeDriverNewOrderComingReq(1),
    kPushMessageTypeDriverOrderCancelledReq(2),
    kPushMessageTypeOspreyOrderStriveSuccReq(3),
    kPushMessageTypeOspreyOrderStriveFailReq(4),
    kPushMessageTypeOrderRealtimeFeeReqV2(5),
    kPushMessageTypeDriverMsgPayReq(6),
    kPushMessageTypeRegisterResultReq(7),
    kPushMessageTypeCommonMsgReq(8),
    kPushMessageTypeHHCommonNoticeReq(9),
    kPushMessageTypeUnifyReq(10);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
