/*
 * Moves a version-1 database to version 2 by logging the step and adding the has_read column to
 * the broadcastcard table.
 */
package com.peltelin.driver.database.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

final class Migration1To2 extends Migration {

    Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // The ALTER statement gives DEFAULT 0 because SQLite needs a non-null default to add a NOT
        // NULL column to a table that may already hold rows.
        LoggerFacade.getInstance().info("AppDatabase", "AppDatabase migrate from version_1 to version_2");

        // the schema declares has_read as NOT NULL, so the added column must match
        database.execSQL("ALTER TABLE broadcastcard ADD COLUMN has_read INTEGER NOT NULL DEFAULT 0");
    }
}
