/*
 * Protobuf message of the push protocol (Wire): the running fare of one order, with its plus data.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderRealtimeFeeReqV2 extends Message {

    /**
     * A zero default for timestamp that the constructor does not apply. A message built without a
     * timestamp holds null, so code reading it must fall back to this constant itself.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    /**
     * The fee travels as a STRING, so the text the caller formats is sent verbatim, with no
     * numeric rounding or parsing here.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String total_fee;

    /**
     * INT64, unlike the INT32 seconds in LocationInfo, so it has room for millisecond values; the
     * unit is whatever the caller puts in.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String plutus_data;

    private OrderRealtimeFeeReqV2(Builder builder) {
        this.oid = builder.oid;
        this.total_fee = builder.total_fee;
        this.timestamp = builder.timestamp;
        this.plutus_data = builder.plutus_data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {

        public String oid;
        public String total_fee;
        public Long timestamp;
        public String plutus_data;

        public Builder() {
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
