/*
 * Room's implementation of TrackDao, in the form Room's annotation processor generates: inserts go
 * through TrackInsertionAdapter, deletes through shared statements, and reads map each row of the
 * track table back onto a Track, leaving a nested part null when all of its columns are NULL.
 */
package com.peltelin.driver.ntrack;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method asserts that no suspending transaction is open, then does its work inside a
 * database transaction.
 */
public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase database;
    private final TrackInsertionAdapter insertionAdapter;
    /**
     * Shared statements are compiled once and reused; every acquire is paired with a release in
     * runDelete.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteUpToIdStatement;

    public TrackDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TrackInsertionAdapter(this, database);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE  FROM track";
            }
        };
        this.deleteUpToIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose id is at or below the bound; for example, a bound of 50
                // deletes ids 1 through 50 and keeps 51 onward.
                return "DELETE  FROM track WHERE id <= ?";
            }
        };
    }

    @Override
    public long[] insertAll(List<Track> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // whole list back, so a batch is stored all or nothing.
        try {
            long[] result = insertionAdapter.insertAndReturnIdsArray(list);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(Track track) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long result = insertionAdapter.insertAndReturnId(track);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // A null id means nothing is bound, which fits this statement because it has no
        // placeholder.
        return runDelete(deleteAllStatement, null);
    }

    @Override
    public int deleteUpToId(long lastOldestId) {
        return runDelete(deleteUpToIdStatement, lastOldestId);
    }

    private int runDelete(SharedSQLiteStatement shared, Long id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in the finally block, so it goes
        // back to the shared slot even when the delete throws.
        final SupportSQLiteStatement stmt = shared.acquire();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        database.beginTransaction();
        try {
            int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            shared.release(stmt);
        }
    }

    @Override
    public Track findFirstByPhone(String phone) {
        // Reuses the list query with a single placeholder and returns the first row, or null when
        // no row matches.
        List<Track> tracks = query("SELECT * FROM track  WHERE phone == ? LIMIT 1", phone, null);
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    @Override
    public List<Track> findByPhone(String phone, long limit) {
        // At most limit rows are returned; for example, a limit of 100 gives up to 100 tracks.
        // With no ORDER BY, the query does not fix which rows come back or in what order.
        return query("SELECT * FROM track  WHERE phone == ? LIMIT ?", phone, limit);
    }

    private List<Track> query(String sql, String phone, Long limit) {
        // The argument count is 1 when there is no limit and 2 otherwise, matching the
        // placeholders in the two SQL strings.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, limit == null ? 1 : 2);
        if (phone == null) {
            // A null phone binds NULL, and in SQL "phone == NULL" is never true, so a null phone
            // yields an empty result.
            statement.bindNull(1);
        } else {
            statement.bindString(1, phone);
        }
        if (limit != null) {
            statement.bindLong(2, limit);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The list is sized up front from the cursor's row count.
            final List<Track> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readTrack(cursor));
            }
            return result;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    private static Track readTrack(Cursor cursor) {
        final Track track = new Track();
        // Column indexes are looked up again for every row; getColumnIndexOrThrow throws if the
        // table lacks the column.
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
        final int extra = CursorUtil.getColumnIndexOrThrow(cursor, "map_extra_point_data");
        track.id = cursor.isNull(id) ? null : cursor.getLong(id);
        track.phone = cursor.isNull(phone) ? null : cursor.getString(phone);
        track.mapExtraPointData = ExtraDecoder.decode(cursor.isNull(extra) ? null : cursor.getBlob(extra));

        final int flagCarpool = CursorUtil.getColumnIndexOrThrow(cursor, "flag_carpool");
        final int orderStatus = CursorUtil.getColumnIndexOrThrow(cursor, "order_status");
        final int trackId = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
        // Following Room's rule for embedded objects, the part is left null only when all three of
        // its columns are NULL; any non-NULL column makes a full OrderInfo.
        if (!(cursor.isNull(flagCarpool) && cursor.isNull(orderStatus) && cursor.isNull(trackId))) {
            track.orderInfo = new Track.OrderInfo(cursor.getInt(flagCarpool),
                    cursor.isNull(trackId) ? null : cursor.getString(trackId), cursor.getInt(orderStatus));
        }

        final int lat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
        final int lng = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
        final int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        final int accuracy = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
        final int speed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
        final int direction = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
        final int provider = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
        // A Gps is built whenever at least one of its seven columns is non-NULL.
        if (!(cursor.isNull(lat) && cursor.isNull(lng) && cursor.isNull(timestamp) && cursor.isNull(accuracy)
                && cursor.isNull(speed) && cursor.isNull(direction) && cursor.isNull(provider))) {
            final Track.Gps gps = new Track.Gps();
            gps.lat = cursor.getDouble(lat);
            gps.lng = cursor.getDouble(lng);
            gps.timestamp = cursor.getLong(timestamp);
            gps.accuracy = cursor.getDouble(accuracy);
            gps.speed = cursor.getDouble(speed);
            gps.direction = cursor.getDouble(direction);
            // Only provider, the one reference-typed column, is read with a null check; the
            // numeric columns go straight into primitives.
            gps.provider = cursor.isNull(provider) ? null : cursor.getString(provider);
            track.gps = gps;
        }

        final int ax = CursorUtil.getColumnIndexOrThrow(cursor, "accelerometer_x");
        final int ay = CursorUtil.getColumnIndexOrThrow(cursor, "accelerometer_y");
        final int az = CursorUtil.getColumnIndexOrThrow(cursor, "accelerometer_z");
        final int pitch = CursorUtil.getColumnIndexOrThrow(cursor, "orientation_pitch");
        final int yaw = CursorUtil.getColumnIndexOrThrow(cursor, "orientation_yaw");
        final int roll = CursorUtil.getColumnIndexOrThrow(cursor, "orientation_roll");
        // The same all-NULL rule applies to the six acceleration and orientation columns.
        if (!(cursor.isNull(ax) && cursor.isNull(ay) && cursor.isNull(az) && cursor.isNull(pitch)
                && cursor.isNull(yaw) && cursor.isNull(roll))) {
            final Track.Acceleration acceleration = new Track.Acceleration();
            acceleration.accelerometerX = cursor.getFloat(ax);
            acceleration.accelerometerY = cursor.getFloat(ay);
            acceleration.accelerometerZ = cursor.getFloat(az);
            acceleration.orientationPitch = cursor.getFloat(pitch);
            acceleration.orientationYaw = cursor.getFloat(yaw);
            acceleration.orientationRoll = cursor.getFloat(roll);
            track.acceleration = acceleration;
        }
        // Returns the Track with whichever parts the row filled in.
        return track;
    }
}
