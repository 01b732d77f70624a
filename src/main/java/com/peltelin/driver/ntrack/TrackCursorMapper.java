/*
 * Converts between location fixes and Track rows. buildTrack assembles a new Track from a live
 * Location for the logged-in driver, while readTrack rebuilds one from a database cursor. Reading
 * relies on static column-index caches that cacheColumns fills from the first cursor it is given
 * and never refreshes, so cacheColumns must run before readTrack, and later cursors must share
 * that first cursor's column layout. Each read helper walks its cache and copies only the columns
 * found, leaving absent fields at their defaults. Small helpers check id arrays and fetch the
 * remotely configured upload cap.
 */
package com.peltelin.driver.ntrack;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.util.AccelerometerManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class TrackCursorMapper {
  private static final String UPLOAD_MAX_KEY = "upload_max";
  private static final int DEFAULT_MAX_NUMBER = 500;
  // Column name -> column index caches, filled once from the first cursor seen.
  private static final Map<String, Integer> metaColumns = new HashMap<>();
  private static final Map<String, Integer> sensorColumns = new HashMap<>();
  private static final Map<String, Integer> gpsColumns = new HashMap<>();
  private static final Map<String, Integer> extraColumns = new HashMap<>();

  private TrackCursorMapper() {}

  /**
   * A null or empty array counts as invalid, and so does any zero id anywhere in it; e.g. {5, 0,
   * 7} is invalid while {5, 7} is valid.
   */
  static boolean isInvalidIds(long[] ids) {
    if (ids == null || ids.length == 0) {
      return true;
    }
    for (long id : ids) {
      if (id == 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null array counts as length zero, so matchesLength(null, 0) is true and matchesLength(null,
   * 3) is false.
   */
  static boolean matchesLength(long[] ids, int length) {
    if (ids == null) {
      return length == 0;
    }
    return ids.length == length;
  }

  /**
   * Uses 500 when the remote switch is off; when it is on, reads the upload_max parameter, with
   * 500 again as that lookup's default.
   */
  static int getUploadMaxNumber() {
    return ToggleManager.getInstance().hasToggle("driver_upload_location_max_number")
        ? ToggleManager.getInstance().getInt("driver_upload_location_max_number", UPLOAD_MAX_KEY, DEFAULT_MAX_NUMBER)
        : DEFAULT_MAX_NUMBER;
  }

  /**
   * Returns null when no driver phone is stored or the user is not logged in, and only the
   * logged-out case is logged. The phone number doubles as driverId, and recordLocation runs only
   * on the success path, so skipped fixes record nothing.
   */
  static Track buildTrack(Location location) {
    Track track = null;
    String driverPhone = ImConfig.getInstance().getDriverPhone();
    if (!StringUtils.isEmpty(driverPhone)) {
      if (DriverLoginHelper.getInstance().isLoggedIn()) {
        Track newTrack = new Track();
        newTrack.phone = driverPhone;
        newTrack.mapExtraPointData = TrackRecorder.getInstance().recordLocation(new LocationHolder(location));
        newTrack.orderInfo = Track.OrderInfo.empty();
        newTrack.gps = Track.Gps.fromLocation(location);
        newTrack.acceleration = ((Track.Acceleration) null).fromManager(AccelerometerManager.getInstance());
        track = newTrack;
      } else {
        LoggerFacade.getInstance().info("does not login");
      }
    }
    return track;
  }

  /**
   * cacheColumns must have run first; with empty caches every field keeps its default and id comes
   * back 0.
   */
  static Track readTrack(Cursor cursor) {
    Track track = new Track();
    track.orderInfo = readMeta(cursor);
    track.gps = readGps(cursor);
    track.acceleration = readSensor(cursor);
    track.id = readIdAndExtras(cursor, track);
    return track;
  }

  /**
   * Copies the blob and driver id columns into the track and returns the _id value, or 0 when no
   * _id column was cached. idTemp holds the last id seen, and the loop exits with it once the
   * iterator runs dry.
   */
  private static long readIdAndExtras(Cursor cursor, Track track) {
    long id = 0;
    Iterator it = extraColumns.keySet().iterator();
    while (true) {
      long idTemp = id;
      if (!it.hasNext()) {
        return idTemp;
      }
      String key = (String) it.next();
      int columnIndex = extraColumns.get(key).intValue();
      if ("map_extra_message_data".equals(key)) {
        // The blob is decoded by ExtraDecoder rather than stored raw.
        track.mapExtraPointData = ExtraDecoder.decode(cursor.getBlob(columnIndex));
      } else if ("driver_id".equals(key)) {
        track.phone = cursor.getString(columnIndex);
      } else if ("_id".equals(key)) {
        id = cursor.getLong(columnIndex);
      } else {
        id = idTemp;
      }
    }
  }

  @NonNull
  private static Track.Acceleration readSensor(Cursor cursor) {
    Track.Acceleration acceleration = new Track.Acceleration();
    Iterator it = sensorColumns.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      // Every sensor column is read as a float before its key is matched.
      float value = cursor.getFloat(sensorColumns.get(key).intValue());
      if ("ax".equals(key)) {
        acceleration.accelerometerX = value;
      } else if ("ay".equals(key)) {
        acceleration.accelerometerY = value;
      } else if ("az".equals(key)) {
        acceleration.accelerometerZ = value;
      } else if ("o_y".equals(key)) {
        acceleration.orientationYaw = value;
      } else if ("o_r".equals(key)) {
        acceleration.orientationRoll = value;
      } else if ("o_p".equals(key)) {
        acceleration.orientationPitch = value;
      }
    }
    return acceleration;
  }

  @NonNull
  private static Track.Gps readGps(Cursor cursor) {
    Track.Gps gps = new Track.Gps();
    Iterator it = gpsColumns.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      int columnIndex = gpsColumns.get(key).intValue();
      if ("lat".equals(key)) {
        gps.lat = cursor.getDouble(columnIndex);
      } else if ("lng".equals(key)) {
        gps.lng = cursor.getDouble(columnIndex);
      } else if ("gps_time".equals(key)) {
        // gps_time is read as a long while speed, accuracy and direction are floats and gps_type a
        // string; swapping these getters would truncate or misread values.
        gps.timestamp = cursor.getLong(columnIndex);
      } else if ("speed".equals(key)) {
        gps.speed = cursor.getFloat(columnIndex);
      } else if ("accuracy".equals(key)) {
        gps.accuracy = cursor.getFloat(columnIndex);
      } else if ("direction".equals(key)) {
        gps.direction = cursor.getFloat(columnIndex);
      } else if ("gps_type".equals(key)) {
        gps.provider = cursor.getString(columnIndex);
      }
    }
    return gps;
  }

  @NonNull
  private static Track.OrderInfo readMeta(Cursor cursor) {
    int carpool = 0;
    String trackId = null;
    int status = 0;
    Iterator it = metaColumns.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      int columnIndex = metaColumns.get(key).intValue();
      if ("carpool".equals(key)) {
        carpool = cursor.getInt(columnIndex);
      } else if ("status".equals(key)) {
        status = cursor.getInt(columnIndex);
      } else if ("track_id".equals(key)) {
        trackId = cursor.getString(columnIndex);
      }
    }
    return new Track.OrderInfo(carpool, trackId, status);
  }

  /**
   * Must run before readTrack. Each cache fills only while empty, so only the first cursor's
   * layout is stored and later calls change nothing.
   */
  static void cacheColumns(Cursor cursor) {
    cacheMetaColumns(cursor);
    cacheSensorColumns(cursor);
    cacheGpsColumns(cursor);
    cacheExtraColumns(cursor);
  }

  private static void cacheExtraColumns(Cursor cursor) {
    String[] columns = {"map_extra_message_data", "driver_id", "_id"};
    // A non-empty map means an earlier cursor already filled it; if none of the columns existed
    // the map stays empty and the next call tries again.
    if (extraColumns.size() != 0) {
      return;
    }
    for (String column : columns) {
      int columnIndex = cursor.getColumnIndex(column);
      // getColumnIndex gives -1 for an absent column; leaving it out makes the readers skip that
      // field.
      if (columnIndex != -1) {
        extraColumns.put(column, Integer.valueOf(columnIndex));
      }
    }
  }

  private static void cacheGpsColumns(Cursor cursor) {
    String[] columns = {"lat", "lng", "gps_time", "speed", "accuracy", "direction", "gps_type"};
    if (gpsColumns.size() != 0) {
      return;
    }
    for (String column : columns) {
      int columnIndex = cursor.getColumnIndex(column);
      if (columnIndex != -1) {
        gpsColumns.put(column, Integer.valueOf(columnIndex));
      }
    }
  }

  private static void cacheSensorColumns(Cursor cursor) {
    String[] columns = {"ax", "ay", "az", "o_y", "o_r", "o_p"};
    if (sensorColumns.size() != 0) {
      return;
    }
    for (String column : columns) {
      int columnIndex = cursor.getColumnIndex(column);
      if (columnIndex != -1) {
        sensorColumns.put(column, Integer.valueOf(columnIndex));
      }
    }
  }

  private static void cacheMetaColumns(Cursor cursor) {
    String[] columns = {"status", "track_id"};
    if (metaColumns.size() != 0) {
      return;
    }
    for (String column : columns) {
      int columnIndex = cursor.getColumnIndex(column);
      if (columnIndex != -1) {
        metaColumns.put(column, Integer.valueOf(columnIndex));
      }
    }
  }
}
