/*
 * Maps a Track entity onto a prepared SQLite insert for the track table so Room can store it.
 * createQuery supplies the statement, and bind fills its 19 placeholders in column order. Bind
 * takes values from the entity's own fields and from its three nested parts: order info, GPS and
 * acceleration.
 */
package com.peltelin.driver.ntrack;

import androidx.room.RoomDatabase;

class TrackInsertionAdapter extends androidx.room.EntityInsertionAdapter<Track> {
  final TrackDao trackDao;

  TrackInsertionAdapter(TrackDao trackDao, RoomDatabase database) {
    super(database);
    this.trackDao = trackDao;
  }

  @Override
  public String createQuery() {
    // The column order here fixes the placeholder positions that bind uses, so adding or
    // reordering a column needs matching changes in both places. OR ABORT makes a constraint
    // conflict fail the statement instead of replacing the existing row.
    return "INSERT OR ABORT INTO `track` (`id`,`phone`,`map_extra_point_data`,`flag_carpool`,`order_status`,`track_id`,`lat`,`lng`,`timestamp`,`accuracy`,`speed`,`direction`,`provider`,`accelerometer_x`,`accelerometer_y`,`accelerometer_z`,`orientation_pitch`,`orientation_yaw`,`orientation_roll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
      Track value) {
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
    if (value.phone == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.phone);
    }
    // The extra point data is stored as an encoded byte blob, and a null encoding result is bound
    // as NULL.
    final byte[] mapExtraPointDataData = ExtraDecoder.encode(value.mapExtraPointData);
    if (mapExtraPointDataData == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindBlob(3, mapExtraPointDataData);
    }
    final Track.OrderInfo tmpOrderInfo = value.orderInfo;
    // A missing nested object nulls every one of its columns, so a Track with no orderInfo still
    // inserts, with positions 4 to 6 left empty.
    if (tmpOrderInfo != null) {
      stmt.bindLong(4, tmpOrderInfo.flagCarpool);
      stmt.bindLong(5, tmpOrderInfo.orderStatus);
      if (tmpOrderInfo.trackId == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, tmpOrderInfo.trackId);
      }
    } else {
      stmt.bindNull(4);
      stmt.bindNull(5);
      stmt.bindNull(6);
    }
    final Track.Gps tmpGps = value.gps;
    // Primitive GPS fields are bound directly, and only provider, at position 13, can itself be
    // null.
    if (tmpGps != null) {
      stmt.bindDouble(7, tmpGps.lat);
      stmt.bindDouble(8, tmpGps.lng);
      stmt.bindLong(9, tmpGps.timestamp);
      stmt.bindDouble(10, tmpGps.accuracy);
      stmt.bindDouble(11, tmpGps.speed);
      stmt.bindDouble(12, tmpGps.direction);
      if (tmpGps.provider == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindString(13, tmpGps.provider);
      }
    } else {
      stmt.bindNull(7);
      stmt.bindNull(8);
      stmt.bindNull(9);
      stmt.bindNull(10);
      stmt.bindNull(11);
      stmt.bindNull(12);
      stmt.bindNull(13);
    }
    final Track.Acceleration tmpAcceleration = value.acceleration;
    if (tmpAcceleration != null) {
      stmt.bindDouble(14, tmpAcceleration.accelerometerX);
      stmt.bindDouble(15, tmpAcceleration.accelerometerY);
      stmt.bindDouble(16, tmpAcceleration.accelerometerZ);
      stmt.bindDouble(17, tmpAcceleration.orientationPitch);
      stmt.bindDouble(18, tmpAcceleration.orientationYaw);
      stmt.bindDouble(19, tmpAcceleration.orientationRoll);
    } else {
      stmt.bindNull(14);
      stmt.bindNull(15);
      stmt.bindNull(16);
      stmt.bindNull(17);
      stmt.bindNull(18);
      stmt.bindNull(19);
    }
  }
}
