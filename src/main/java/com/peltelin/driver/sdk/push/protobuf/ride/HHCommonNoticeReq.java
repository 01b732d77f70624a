/*
 * Protobuf message of the push protocol (Wire): a common notice, its JSON text in data.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One string field with tag 1 and no default, so a builder that never had data set yields a
 * message whose data is null.
 */
public final class HHCommonNoticeReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String data;

    private HHCommonNoticeReq(Builder builder) {
        // The text is copied as is and is not parsed or checked here, so malformed JSON passes
        // through unchanged.
        this.data = builder.data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<HHCommonNoticeReq> {

        public String data;

        public Builder() {
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        @Override
        public HHCommonNoticeReq build() {
            return new HHCommonNoticeReq(this);
        }
    }
}
