/*
 * Protobuf message of the push protocol (Wire): the running fare of one carpool travel, with its
 * plus data and whether the price is hidden.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TravelRealtimeFeeReqV2 extends Message {

    /**
     * Defaults for timestamp (0) and is_hidden_price (false). The constructor copies the builder
     * as is, so unset fields stay null and a reader must substitute these constants itself.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Boolean DEFAULT_IS_HIDDEN_PRICE = false;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String travel_id;

    /**
     * Sent as text, verbatim, like total_fee in OrderRealtimeFeeReqV2; nothing here parses or
     * rounds it.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String travel_total_fee;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long timestamp;

    /**
     * In practice this has three states: true, false, or null when never set. Treating null as
     * false matches DEFAULT_IS_HIDDEN_PRICE.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean is_hidden_price;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String plutus_data;

    private TravelRealtimeFeeReqV2(Builder builder) {
        this.travel_id = builder.travel_id;
        this.travel_total_fee = builder.travel_total_fee;
        this.timestamp = builder.timestamp;
        this.is_hidden_price = builder.is_hidden_price;
        this.plutus_data = builder.plutus_data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {

        public String travel_id;
        public String travel_total_fee;
        public Long timestamp;
        public Boolean is_hidden_price;
        public String plutus_data;

        public Builder() {
        }

        public Builder travel_id(String travel_id) {
            this.travel_id = travel_id;
            return this;
        }

        public Builder travel_total_fee(String travel_total_fee) {
            this.travel_total_fee = travel_total_fee;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder is_hidden_price(Boolean is_hidden_price) {
            this.is_hidden_price = is_hidden_price;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        @Override
        public TravelRealtimeFeeReqV2 build() {
            // No field is required, so build() succeeds even when every field is null.
            return new TravelRealtimeFeeReqV2(this);
        }
    }
}
