/*
 * Holds a driver's latitude, longitude and save time, with three key strings named for those
 * values.
 */
package com.peltelin.driver.model;

public class DriverPosition {
    public double lat;
    public double lng;
    public long saveTime;

    public static final String KEY_LAT = "driver_position_lat";
    public static final String KEY_LNG = "driver_position_lng";
    public static final String KEY_SAVE_TIME = "driver_position_save_time";
}
