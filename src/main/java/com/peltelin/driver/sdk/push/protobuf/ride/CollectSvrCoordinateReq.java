/*
 * Protobuf message of the push protocol (Wire): one location report to the collect server, with
 * the driver, car, position, motion, sensor readings, times, statuses and the fare request.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Holds one immutable Wire message of 31 optional fields, together with its Builder. Callers fill
 * the Builder's public fields or chained setters, and build copies each value into the final field
 * of the same name. Wire's Message base then encodes those fields under the tag numbers given by
 * the annotations. Every field is a boxed type, so an unset value stays null rather than zero, and
 * the nested plutus_data field carries a whole DriverOrderMoneyGetReqV2 message.
 */
public final class CollectSvrCoordinateReq extends Message {

    /**
     * The tag, not the field name or its place in the class, identifies this value on the wire;
     * renumbering or reusing a tag makes peers built against the existing schema misread it.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer biztype;

    /**
     * UINT64 travels unsigned but Java's Long is signed, so an id of 2^63 arrives here as
     * -9223372036854775808.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String car_levels;

    /**
     * lng and lat are DOUBLE, eight bytes each on the wire, while altitude below is FLOAT; moving
     * a coordinate to FLOAT would change both its encoding and its precision.
     */
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double lng;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double lat;

    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float altitude;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer gps_source;

    @ProtoField(tag = 8, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double direction;

    @ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
    public final Double speed;

    /**
     * The three acceleration axes and the three angles after them are FLOAT, four bytes each on
     * the wire when set.
     */
    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedX;

    @ProtoField(tag = 12, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedY;

    @ProtoField(tag = 13, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedZ;

    @ProtoField(tag = 14, type = Message.Datatype.FLOAT)
    public final Float includedAngleYaw;

    @ProtoField(tag = 15, type = Message.Datatype.FLOAT)
    public final Float includedAnglePitch;

    @ProtoField(tag = 16, type = Message.Datatype.FLOAT)
    public final Float includedAngleRoll;

    @ProtoField(tag = 17, type = Message.Datatype.FLOAT)
    public final Float air_pressure;

    /**
     * INT64 uses plain varint encoding, so a negative value here costs ten bytes, while a value
     * such as 1,700,000,000,000 needs 41 bits and so six bytes.
     */
    @ProtoField(tag = 18, type = Message.Datatype.INT64)
    public final Long local_time64_mobile;

    @ProtoField(tag = 19, type = Message.Datatype.INT64)
    public final Long local_time64_gps;

    /**
     * type, state and the other INT32 fields share that rule: -1 is sent as ten bytes of payload,
     * any value from 0 to 127 as one.
     */
    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer type;

    /**
     * A null Boolean is left out of the encoding, which a reader cannot tell apart from a field
     * the sender never set; false is written explicitly.
     */
    @ProtoField(tag = 21, type = Message.Datatype.BOOL)
    public final Boolean pull_peer;

    @ProtoField(tag = 22, type = Message.Datatype.INT32)
    public final Integer state;

    @ProtoField(tag = 23, type = Message.Datatype.INT32)
    public final Integer bizstatus;

    /**
     * No type is given, so Wire treats plutus_data as a nested message and writes the whole
     * DriverOrderMoneyGetReqV2 as one length-delimited field.
     */
    @ProtoField(tag = 24)
    public final DriverOrderMoneyGetReqV2 plutus_data;

    @ProtoField(tag = 25, type = Message.Datatype.BOOL)
    public final Boolean is_billing;

    /**
     * BYTES is held as an okio ByteString, whose contents cannot change after construction, so the
     * message stays immutable even for this field.
     */
    @ProtoField(tag = 26, type = Message.Datatype.BYTES)
    public final ByteString map_extra_message_data;

    @ProtoField(tag = 27, type = Message.Datatype.INT32)
    public final Integer order_status;

    @ProtoField(tag = 28, type = Message.Datatype.STRING)
    public final String location_vdr;

    @ProtoField(tag = 29, type = Message.Datatype.INT32)
    public final Integer listen_status;

    @ProtoField(tag = 30, type = Message.Datatype.INT32)
    public final Integer rt_status;

    /**
     * Tag 31 is the highest in use; a new field takes a fresh number above it and must be added to
     * the constructor and the Builder alike.
     */
    @ProtoField(tag = 31, type = Message.Datatype.INT32)
    public final Integer order_biztype;

    /**
     * Private, so callers obtain a message through Builder.build; each of the 31 builder fields is
     * copied by hand, and a field left out here would silently encode as absent.
     */
    private CollectSvrCoordinateReq(Builder builder) {
        this.biztype = builder.biztype;
        this.user_id = builder.user_id;
        this.car_levels = builder.car_levels;
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.altitude = builder.altitude;
        this.gps_source = builder.gps_source;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
        this.speed = builder.speed;
        this.acceleratedSpeedX = builder.acceleratedSpeedX;
        this.acceleratedSpeedY = builder.acceleratedSpeedY;
        this.acceleratedSpeedZ = builder.acceleratedSpeedZ;
        this.includedAngleYaw = builder.includedAngleYaw;
        this.includedAnglePitch = builder.includedAnglePitch;
        this.includedAngleRoll = builder.includedAngleRoll;
        this.air_pressure = builder.air_pressure;
        this.local_time64_mobile = builder.local_time64_mobile;
        this.local_time64_gps = builder.local_time64_gps;
        this.type = builder.type;
        this.pull_peer = builder.pull_peer;
        this.state = builder.state;
        this.bizstatus = builder.bizstatus;
        this.plutus_data = builder.plutus_data;
        this.is_billing = builder.is_billing;
        this.map_extra_message_data = builder.map_extra_message_data;
        this.order_status = builder.order_status;
        this.location_vdr = builder.location_vdr;
        this.listen_status = builder.listen_status;
        this.rt_status = builder.rt_status;
        this.order_biztype = builder.order_biztype;
        // setBuilder lets Wire's Message base take state from the builder, such as unknown fields
        // it collected while parsing.
        setBuilder(builder);
    }

    /**
     * Mutable and unsynchronized, so fill it on one thread before calling build; it can be reused,
     * since build reads its current values and never clears them.
     */
    public static final class Builder extends Message.Builder<CollectSvrCoordinateReq> {

        /**
         * Public and null by default, so any field can be set directly instead of through its
         * setter; null means the field is omitted when encoded.
         */
        public Integer biztype;
        public Long user_id;
        public String car_levels;
        public Double lng;
        public Double lat;
        public Float altitude;
        public Integer gps_source;
        public Double accuracy;
        public Double direction;
        public Double speed;
        public Float acceleratedSpeedX;
        public Float acceleratedSpeedY;
        public Float acceleratedSpeedZ;
        public Float includedAngleYaw;
        public Float includedAnglePitch;
        public Float includedAngleRoll;
        public Float air_pressure;
        public Long local_time64_mobile;
        public Long local_time64_gps;
        public Integer type;
        public Boolean pull_peer;
        public Integer state;
        public Integer bizstatus;
        public DriverOrderMoneyGetReqV2 plutus_data;
        public Boolean is_billing;
        public ByteString map_extra_message_data;
        public Integer order_status;
        public String location_vdr;
        public Integer listen_status;
        public Integer rt_status;
        public Integer order_biztype;

        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls chain, e.g.
         * new Builder().lat(1.5).lng(2.5).build().
         */
        public Builder biztype(Integer biztype) {
            this.biztype = biztype;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder car_levels(String car_levels) {
            this.car_levels = car_levels;
            return this;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder altitude(Float altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder gps_source(Integer gps_source) {
            this.gps_source = gps_source;
            return this;
        }

        public Builder accuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(Double direction) {
            this.direction = direction;
            return this;
        }

        public Builder speed(Double speed) {
            this.speed = speed;
            return this;
        }

        public Builder acceleratedSpeedX(Float acceleratedSpeedX) {
            this.acceleratedSpeedX = acceleratedSpeedX;
            return this;
        }

        public Builder acceleratedSpeedY(Float acceleratedSpeedY) {
            this.acceleratedSpeedY = acceleratedSpeedY;
            return this;
        }

        public Builder acceleratedSpeedZ(Float acceleratedSpeedZ) {
            this.acceleratedSpeedZ = acceleratedSpeedZ;
            return this;
        }

        public Builder includedAngleYaw(Float includedAngleYaw) {
            this.includedAngleYaw = includedAngleYaw;
            return this;
        }

        public Builder includedAnglePitch(Float includedAnglePitch) {
            this.includedAnglePitch = includedAnglePitch;
            return this;
        }

        public Builder includedAngleRoll(Float includedAngleRoll) {
            this.includedAngleRoll = includedAngleRoll;
            return this;
        }

        public Builder air_pressure(Float air_pressure) {
            this.air_pressure = air_pressure;
            return this;
        }

        public Builder local_time64_mobile(Long local_time64_mobile) {
            this.local_time64_mobile = local_time64_mobile;
            return this;
        }

        public Builder local_time64_gps(Long local_time64_gps) {
            this.local_time64_gps = local_time64_gps;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder pull_peer(Boolean pull_peer) {
            this.pull_peer = pull_peer;
            return this;
        }

        public Builder state(Integer state) {
            this.state = state;
            return this;
        }

        public Builder bizstatus(Integer bizstatus) {
            this.bizstatus = bizstatus;
            return this;
        }

        /**
         * Stores the reference as given; the nested message is not copied, and because its fields
         * are final the sharing does not matter.
         */
        public Builder plutus_data(DriverOrderMoneyGetReqV2 plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        public Builder is_billing(Boolean is_billing) {
            this.is_billing = is_billing;
            return this;
        }

        public Builder map_extra_message_data(ByteString map_extra_message_data) {
            this.map_extra_message_data = map_extra_message_data;
            return this;
        }

        public Builder order_status(Integer order_status) {
            this.order_status = order_status;
            return this;
        }

        public Builder location_vdr(String location_vdr) {
            this.location_vdr = location_vdr;
            return this;
        }

        public Builder listen_status(Integer listen_status) {
            this.listen_status = listen_status;
            return this;
        }

        public Builder rt_status(Integer rt_status) {
            this.rt_status = rt_status;
            return this;
        }

        public Builder order_biztype(Integer order_biztype) {
            this.order_biztype = order_biztype;
            return this;
        }

        /**
         * build checks nothing, since every field is optional; an empty Builder yields a message
         * with all 31 fields null, which encodes to zero bytes.
         */
        @Override
        public CollectSvrCoordinateReq build() {
            return new CollectSvrCoordinateReq(this);
        }
    }
}
