/*
 * Names the columns of a stored track row; extending BaseColumns adds the standard _ID and _COUNT
 * names.
 */
package com.peltelin.driver.track;

import android.provider.BaseColumns;

public interface TrackColumns extends BaseColumns {

    String TRACK_ID = "track_id";
    String DRIVER_ID = "driver_id";
    String LAT = "lat";
    String LNG = "lng";
    String GPS_TIME = "gps_time";
    String ACCURACY = "accuracy";
    String SPEED = "speed";
    String DIRECTION = "direction";
    String GPS_TYPE = "gps_type";
    String F_UPLOAD = "f_upload";
    String UPLOAD_ID = "upload_id";

    @Deprecated
    String STATUS = "status";

    String CARPOOL = "carpool";

    @Deprecated
    String MAP_EXTRA_MESSAGE_DATA = "map_extra_message_data";

    /**
     * The motion columns use short stored names such as "ax" and "o_p", which differ from the
     * constant names.
     */
    String ACCEL_X = "ax";
    String ACCEL_Y = "ay";
    String ACCEL_Z = "az";
    String ORIENTATION_P = "o_p";
    String ORIENTATION_R = "o_r";
    String ORIENTATION_Y = "o_y";
}
