/*
 * Room's implementation of DriverDatabase, in the form Room's annotation processor generates: it
 * creates the track table on a new file, checks the table's columns on open and hands out one
 * TrackDao_Impl.
 */
package com.peltelin.driver.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.peltelin.driver.ntrack.TrackDao;
import com.peltelin.driver.ntrack.TrackDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room instantiates this subclass when DriverDatabase's builder runs. It supplies the open helper,
 * the invalidation tracker, table clearing and the DAO that the abstract class leaves open.
 */
public final class DriverDatabase_Impl extends DriverDatabase {
    /**
     * Written into room_master_table when the file is created, and passed to RoomOpenHelper as
     * both the identity hash and the legacy hash. Room compares the stored value with these on
     * open, so they must stay equal.
     */
    private static final String IDENTITY_HASH = "5b1f0c6e2d7a4e9b8c3f1a2d6e4b7c90";

    /**
     * Name and SQLite type of each track column besides id, in table order. Both createAllTables
     * and onValidateSchema read it, so an added entry is created and expected alike, while an
     * existing table that lacks it fails validation.
     */
    private static final String[][] TRACK_COLUMNS = {
            {"phone", "TEXT"}, {"map_extra_point_data", "BLOB"}, {"flag_carpool", "INTEGER"},
            {"order_status", "INTEGER"}, {"track_id", "TEXT"}, {"lat", "REAL"}, {"lng", "REAL"},
            {"timestamp", "INTEGER"}, {"accuracy", "REAL"}, {"speed", "REAL"}, {"direction", "REAL"},
            {"provider", "TEXT"}, {"accelerometer_x", "REAL"}, {"accelerometer_y", "REAL"},
            {"accelerometer_z", "REAL"}, {"orientation_pitch", "REAL"}, {"orientation_yaw", "REAL"},
            {"orientation_roll", "REAL"}};

    private volatile TrackDao trackDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version and matches version = 1 on DriverDatabase.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        StringBuilder sql = new StringBuilder(
                                "CREATE TABLE IF NOT EXISTS `track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT");
                        for (String[] column : TRACK_COLUMNS) {
                            // Each entry appends, for example, ", `phone` TEXT" after the id
                            // column, and no column gets NOT NULL.
                            sql.append(", `").append(column[0]).append("` ").append(column[1]);
                        }
                        db.execSQL(sql.append(")").toString());
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row 42 holds the hash that Room reads back; INSERT OR REPLACE keeps it a
                        // single row.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '"
                                + IDENTITY_HASH + "')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `track`");
                        // mCallbacks is the list of callbacks given to the builder and is null
                        // when none were added; each one hears of the destructive migration after
                        // the table is dropped.
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // mDatabase and the invalidation tracker are set up before the callbacks
                        // run, so the callbacks see a usable database.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes Room's FTS content-sync triggers before a migration runs.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // The capacity is the listed columns plus id.
                        final HashMap<String, TableInfo.Column> columns = new HashMap<>(TRACK_COLUMNS.length + 1);
                        // id is the only primary-key column (position 1). Every other column has
                        // position 0 and notNull false, which matches the CREATE statement with
                        // its lack of NOT NULL.
                        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        for (String[] column : TRACK_COLUMNS) {
                            columns.put(column[0], new TableInfo.Column(column[0], column[1], false, 0, null,
                                    TableInfo.CREATED_FROM_ENTITY));
                        }
                        final TableInfo expected = new TableInfo("track", columns,
                                new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        final TableInfo existing = TableInfo.read(db, "track");
                        // Any difference in names, types, nullability or key positions yields a
                        // failed result whose message shows both schemas, and Room then does not
                        // open the database.
                        if (!expected.equals(existing)) {
                            return new RoomOpenHelper.ValidationResult(false, "track(com.peltelin.driver.ntrack.Track).\n"
                                    + " Expected:\n" + expected + "\n"
                                    + " Found:\n" + existing);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the track table is observed; the empty maps mean there are no FTS shadow tables and
        // no views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "track");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `track`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded; the checkpoint
            // moves WAL content into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrackDao trackDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // check under the lock keeps two threads from creating two DAOs.
        if (trackDao != null) {
            return trackDao;
        }
        synchronized (this) {
            if (trackDao == null) {
                trackDao = new TrackDao_Impl(this);
            }
            return trackDao;
        }
    }
}
