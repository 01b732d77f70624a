/*
 * The Room database "driver.db" holding the track table. DriverDatabase_Impl, written out as Room's
 * generated code would be (the build runs no Room annotation processor), opens and checks it.
 */
package com.peltelin.driver.sdk.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.peltelin.driver.ntrack.Track;
import com.peltelin.driver.ntrack.TrackDao;
import com.peltelin.driver.sdk.DriverApplication;

@Database(entities = {Track.class}, version = 1, exportSchema = false)
public abstract class DriverDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "driver.db";

    private static volatile DriverDatabase instance;

    public static DriverDatabase getInstance() {
        if (instance == null) {
            synchronized (DriverDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(DriverApplication.getContext(), DriverDatabase.class,
                            DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract TrackDao trackDao();
}
