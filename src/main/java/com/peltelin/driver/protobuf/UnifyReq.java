/*
 * Protobuf message of the push protocol (Wire): a unified request, its code in id and its JSON
 * text in msg_body.
 */
package com.peltelin.driver.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A Wire message with two optional fields and no required ones.
 */
public final class UnifyReq extends Message {

    /**
     * Tag 1 and tag 2 are the field numbers on the wire, so the peer decodes by them; renumbering
     * breaks the exchange.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String msg_body;

    private UnifyReq(Builder builder) {
        this.id = builder.id;
        this.msg_body = builder.msg_body;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UnifyReq> {

        public Integer id;
        public String msg_body;

        public Builder() {
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder msg_body(String msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public UnifyReq build() {
            // No field is checked, so an unset id or msg_body stays null in the built message.
            return new UnifyReq(this);
        }
    }
}
