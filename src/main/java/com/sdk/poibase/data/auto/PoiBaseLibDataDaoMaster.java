/*
 * The local POI store's schema: creates and drops its two tables and opens sessions over them.
 * Written as greenDAO's generator lays a DaoMaster out.
 */
package com.sdk.poibase.data.auto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class PoiBaseLibDataDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PoiBaseLibDataBaseEntityForRecDao.createTable(db, ifNotExists);
        PoiBaseLibDataBaseEntityForRecNewDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PoiBaseLibDataBaseEntityForRecDao.dropTable(db, ifExists);
        PoiBaseLibDataBaseEntityForRecNewDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static PoiBaseLibDataDaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        PoiBaseLibDataDaoMaster daoMaster = new PoiBaseLibDataDaoMaster(db);
        return daoMaster.newSession();
    }

    public PoiBaseLibDataDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public PoiBaseLibDataDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PoiBaseLibDataBaseEntityForRecDao.class);
        registerDaoClass(PoiBaseLibDataBaseEntityForRecNewDao.class);
    }

    public PoiBaseLibDataDaoSession newSession() {
        return new PoiBaseLibDataDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public PoiBaseLibDataDaoSession newSession(IdentityScopeType type) {
        return new PoiBaseLibDataDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
