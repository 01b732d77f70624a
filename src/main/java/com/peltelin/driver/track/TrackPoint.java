/*
 * Represents one recorded GPS sample with its sensor readings, built through a fluent Builder that
 * fills in defaults for carpool and time. build() copies builder fields into mostly final fields,
 * and toBuilder() copies them back so a point can be changed and rebuilt. Speed and accuracy keep
 * their places in both copies. Only trackId stays writable after
 * construction.
 */
package com.peltelin.driver.track;

import android.text.TextUtils;

import com.peltelin.driver.sdk.util.TimeUtils;

public final class TrackPoint {

    /**
     * Shares the unset marker "-1" with OrderTrackStore and is used when no carpool value is
     * given.
     */
    public static final String DEFAULT_CARPOOL = OrderTrackStore.UNSET_ID;

    public final String driverId, carpool, gpsType;
    public final int status, uploadFlag;
    public final double lat, lng, speed, direction, accuracy;
    public final float accelZ, accelX, accelY, orientationP, orientationR, orientationY;
    /**
     * Holds the array reference the builder was given, without copying, so later changes to that
     * array show through in the point.
     */
    public final byte[] extraData;
    public final long gpsTime;
    /**
     * Left non-final, so it can be assigned after the point has been built.
     */
    public long trackId;

    private TrackPoint(Builder builder) {
        trackId = builder.trackId;
        driverId = builder.driverId;
        gpsType = builder.gpsType;
        lat = builder.lat;
        lng = builder.lng;
        gpsTime = builder.gpsTime;
        // speed and accuracy are copied straight from the builder to the point
        speed = builder.speed;
        accuracy = builder.accuracy;
        direction = builder.direction;
        accelZ = builder.accelZ;
        accelX = builder.accelX;
        accelY = builder.accelY;
        orientationP = builder.orientationP;
        orientationY = builder.orientationY;
        orientationR = builder.orientationR;
        carpool = builder.carpool;
        status = builder.status;
        uploadFlag = builder.uploadFlag;
        extraData = builder.extraData;
    }

    /**
     * Returns a builder preloaded with this point's values; calling build() on it unchanged yields
     * a point with equal fields.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Divides gpsTime by 1000 with integer division, so 1699 ms prints as "1"; accelerations
        // print in Z|X|Y order and orientations in P|R|Y order.
        return Long.toString(gpsTime / 1000) + "," +
                lat + "," + lng + ",spd=" + speed + ",accuracy=" + accuracy + ",loc_type=" + gpsType
                + ",dir=" + direction + "," + accelZ + "|" + accelX + "|" + accelY + "," + orientationP + "|"
                + orientationR + "|" + orientationY;
    }

    public static class Builder {
        private long trackId;
        private String driverId, gpsType, carpool;
        private int status, uploadFlag;
        private double lat, lng, speed, direction, accuracy;
        private float accelZ, accelX, accelY, orientationP, orientationR, orientationY;
        private byte[] extraData;
        private long gpsTime;

        /**
         * Presets carpool to the default, so a point built without setCarpool never carries null
         * there; gpsTime stays 0 unless setGpsTime is called.
         */
        public Builder() {
            carpool = DEFAULT_CARPOOL;
        }

        private Builder(TrackPoint m) {
            trackId = m.trackId;
            driverId = m.driverId;
            gpsType = m.gpsType;
            lat = m.lat;
            lng = m.lng;
            gpsTime = m.gpsTime;
            // Loads the point's speed into speed and its accuracy into accuracy, so a point with
            // speed 5 and accuracy 10 rebuilds with speed 5 and
            // accuracy 10.
            speed = m.speed;
            accuracy = m.accuracy;
            direction = m.direction;
            accelZ = m.accelZ;
            accelX = m.accelX;
            accelY = m.accelY;
            orientationP = m.orientationP;
            orientationR = m.orientationR;
            orientationY = m.orientationY;
            carpool = m.carpool;
            status = m.status;
            uploadFlag = m.uploadFlag;
            extraData = m.extraData;
        }

        public Builder setTrackId(long trackId) {
            this.trackId = trackId;
            return this;
        }

        public Builder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder setGpsType(String gpsType) {
            this.gpsType = gpsType;
            return this;
        }

        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLng(double lng) {
            this.lng = lng;
            return this;
        }

        public Builder setGpsTime(long gpsTime) {
            // Treats zero or negative times as missing and takes the current clock instead, e.g.
            // setGpsTime(0) stores TimeUtils.getNowMillis().
            this.gpsTime = gpsTime > 0 ? gpsTime : TimeUtils.getNowMillis();
            return this;
        }

        public Builder setAccuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setSpeed(double speed) {
            this.speed = speed;
            return this;
        }

        public Builder setDirection(double direction) {
            this.direction = direction;
            return this;
        }

        public Builder setAccelZ(float accelZ) {
            this.accelZ = accelZ;
            return this;
        }

        public Builder setAccelX(float accelX) {
            this.accelX = accelX;
            return this;
        }

        public Builder setAccelY(float accelY) {
            this.accelY = accelY;
            return this;
        }

        public Builder setOrientationP(float orientationP) {
            this.orientationP = orientationP;
            return this;
        }

        public Builder setOrientationR(float orientationR) {
            this.orientationR = orientationR;
            return this;
        }

        public Builder setOrientationY(float orientationY) {
            this.orientationY = orientationY;
            return this;
        }

        public Builder setCarpool(String carpool) {
            // Maps both null and "" to DEFAULT_CARPOOL, so an explicitly empty value cannot be
            // stored.
            this.carpool = TextUtils.isEmpty(carpool) ? DEFAULT_CARPOOL : carpool;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setUploadFlag(int uploadFlag) {
            this.uploadFlag = uploadFlag;
            return this;
        }

        public Builder setExtraData(byte[] extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * Each call creates a new point from the current builder state, so one builder can produce
         * several points.
         */
        public TrackPoint build() {
            return new TrackPoint(this);
        }

    }
}
