/*
 * Declares the Room database that keeps broadcast card rows in the file homepage.db at schema
 * version 2. It hands out one shared instance, built from the application context with the 1-to-2
 * migration registered. Callers reach the card table only through the DAO that this instance
 * returns.
 */
package com.peltelin.driver.database.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardDao;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.sdk.DriverApplication;

/**
 * Room 数据库
 */
@Database(entities = {BroadcastCardEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "homepage.db";

    private static volatile AppDatabase INSTANCE;

    // Upgrades a version-1 file in place; without it a version-1 file would have no path to the
    // version-2 schema.
    private static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);

    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(DriverApplication.getContext(), AppDatabase.class, DATABASE_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract BroadcastCardDao getBroadcastCardDao();
}
