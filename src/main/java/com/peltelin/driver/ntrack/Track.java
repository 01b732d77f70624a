/*
 * One stored track point: a row of the Room table "track" that TrackInsertionAdapter writes and
 * TrackDao reads. The row holds the driver phone, the map SDK's extra point data, and the order
 * info, GPS fix and acceleration parts embedded under their column names.
 */
package com.peltelin.driver.ntrack;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.peltelin.driver.sdk.util.AccelerometerManager;

import okio.ByteString;

@Entity(tableName = "track")
public class Track {

    /**
     * Boxed so that a Track not yet saved can carry a null id, which lets Room assign one on
     * insert; deleteUpToId later removes rows by comparing against this id.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    public String phone;

    /**
     * Kept as a ByteString in memory and as a BLOB in the table; readTrack turns the BLOB back
     * with ExtraDecoder.decode, and a NULL column gives a null field.
     */
    @ColumnInfo(name = "map_extra_point_data")
    public ByteString mapExtraPointData;

    /**
     * On read, this stays null only when flag_carpool, order_status and track_id are all NULL in
     * the row.
     */
    @Embedded
    public OrderInfo orderInfo;

    @Embedded
    public Gps gps;

    @Embedded
    public Acceleration acceleration;

    /**
     * 轨迹点所属订单
     */
    public static class OrderInfo {
        @ColumnInfo(name = "flag_carpool")
        public int flagCarpool;

        @ColumnInfo(name = "order_status")
        public int orderStatus;

        @ColumnInfo(name = "track_id")
        public String trackId;

        /**
         * The parameter order (flagCarpool, trackId, orderStatus) differs from the field order,
         * and readTrack passes its values in this same order.
         */
        public OrderInfo(int flagCarpool, String trackId, int orderStatus) {
            this.flagCarpool = flagCarpool;
            this.trackId = trackId;
            this.orderStatus = orderStatus;
        }

        /**
         * 不属于任何订单的轨迹点
         */
        public static OrderInfo empty() {
            // Because flag_carpool and order_status hold 0 rather than NULL, a row written with
            // this value reads back as a non-null OrderInfo with a null trackId, not as a null
            // orderInfo.
            return new OrderInfo(0, null, 0);
        }
    }

    /**
     * 定位点
     */
    public static class Gps {
        public double lat;
        public double lng;
        public long timestamp;
        public double accuracy;
        public double speed;
        public double direction;
        public String provider;

        /**
         * The location must be non-null. Its bearing is stored as direction.
         */
        public static Gps fromLocation(Location location) {
            Gps gps = new Gps();
            gps.lat = location.latitude();
            gps.lng = location.longitude();
            gps.timestamp = location.time();
            gps.accuracy = location.accuracy();
            gps.speed = location.speed();
            gps.direction = location.bearing();
            gps.provider = location.provider();
            return gps;
        }
    }

    /**
     * 加速度与手机姿态
     */
    public static class Acceleration {
        @ColumnInfo(name = "accelerometer_x")
        public float accelerometerX;

        @ColumnInfo(name = "accelerometer_y")
        public float accelerometerY;

        @ColumnInfo(name = "accelerometer_z")
        public float accelerometerZ;

        @ColumnInfo(name = "orientation_pitch")
        public float orientationPitch;

        @ColumnInfo(name = "orientation_yaw")
        public float orientationYaw;

        @ColumnInfo(name = "orientation_roll")
        public float orientationRoll;

        /**
         * 当前的加速度与姿态，姿态取值与上报时相同：yaw、pitch、roll 依次取重力的 x、y、z
         */
        public static Acceleration fromManager(AccelerometerManager manager) {
            Acceleration acceleration = new Acceleration();
            acceleration.accelerometerX = manager.getAccelX();
            acceleration.accelerometerY = manager.getAccelY();
            acceleration.accelerometerZ = manager.getAccelZ();
            acceleration.orientationYaw = manager.getGravityX();
            acceleration.orientationPitch = manager.getGravityY();
            acceleration.orientationRoll = manager.getGravityZ();
            return acceleration;
        }
    }
}
