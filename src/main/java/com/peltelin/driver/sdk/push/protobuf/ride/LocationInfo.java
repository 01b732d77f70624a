/*
 * Protobuf message of the push protocol (Wire): one track point of a fare request, its position,
 * motion, sensor readings, time in seconds and locator type.
 */
package com.peltelin.driver.sdk.push.protobuf.ride;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Fifteen optional fields with tags 1 to 15 in declared order. Only the tags travel on the wire,
 * so reordering or renaming the Java fields is harmless, but changing a tag is not.
 */
public final class LocationInfo extends Message {

    /**
     * The meaning of x and y depends on type. The same place has different numbers in WGS_84,
     * GCJ_02 and BD_09, so a reader must check type before comparing two points.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double x;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double y;

    /**
     * Enums are sent as their getValue() number, so GCJ_02 goes out as 1. An unset type stays null
     * and implies no system.
     */
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final CoordinateType type;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double direction;

    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double speed;

    /**
     * The six motion-sensor readings use 32-bit FLOAT, unlike the DOUBLE position, accuracy,
     * direction and speed, so they keep only about seven significant digits.
     */
    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedX;

    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedY;

    @ProtoField(tag = 9, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedZ;

    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float includedAngleYaw;

    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float includedAngleRoll;

    @ProtoField(tag = 12, type = Message.Datatype.FLOAT)
    public final Float includedAnglePitch;

    /**
     * INT32 holds at most 2147483647. That fits a count of seconds, but a millisecond count in the
     * trillions would overflow, so callers must convert to seconds first.
     */
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer timestamp;

    /**
     * locType is independent of type: it says which locator produced the fix, not which coordinate
     * system x and y are in.
     */
    @ProtoField(tag = 14, type = Message.Datatype.ENUM)
    public final LocationType locType;

    /**
     * Raw bytes carried unchanged; this class neither reads nor checks them.
     */
    @ProtoField(tag = 15, type = Message.Datatype.BYTES)
    public final ByteString mapExtraPointData;

    /**
     * Every builder field is copied as is. This class declares no DEFAULT_ values, so unset fields
     * stay null.
     */
    private LocationInfo(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.type = builder.type;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
        this.speed = builder.speed;
        this.acceleratedSpeedX = builder.acceleratedSpeedX;
        this.acceleratedSpeedY = builder.acceleratedSpeedY;
        this.acceleratedSpeedZ = builder.acceleratedSpeedZ;
        this.includedAngleYaw = builder.includedAngleYaw;
        this.includedAngleRoll = builder.includedAngleRoll;
        this.includedAnglePitch = builder.includedAnglePitch;
        this.timestamp = builder.timestamp;
        this.locType = builder.locType;
        this.mapExtraPointData = builder.mapExtraPointData;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LocationInfo> {

        public Double x;
        public Double y;
        public CoordinateType type;
        public Double accuracy;
        public Double direction;
        public Double speed;
        public Float acceleratedSpeedX;
        public Float acceleratedSpeedY;
        public Float acceleratedSpeedZ;
        public Float includedAngleYaw;
        public Float includedAngleRoll;
        public Float includedAnglePitch;
        public Integer timestamp;
        public LocationType locType;
        public ByteString mapExtraPointData;

        public Builder() {
        }

        public Builder x(Double x) {
            this.x = x;
            return this;
        }

        public Builder y(Double y) {
            this.y = y;
            return this;
        }

        public Builder type(CoordinateType type) {
            this.type = type;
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

        public Builder includedAngleRoll(Float includedAngleRoll) {
            this.includedAngleRoll = includedAngleRoll;
            return this;
        }

        public Builder includedAnglePitch(Float includedAnglePitch) {
            this.includedAnglePitch = includedAnglePitch;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder locType(LocationType locType) {
            this.locType = locType;
            return this;
        }

        public Builder mapExtraPointData(ByteString mapExtraPointData) {
            this.mapExtraPointData = mapExtraPointData;
            return this;
        }

        @Override
        public LocationInfo build() {
            // build() does no checks, so a point without coordinates can still be built and sent.
            return new LocationInfo(this);
        }
    }
}
