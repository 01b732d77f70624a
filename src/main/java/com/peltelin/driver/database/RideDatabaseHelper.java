/*
 * Owns the ride.db schema for SQLiteOpenHelper. A new file gets every table from createTables
 * using the latest statements. An older file is brought forward in onUpgrade by a chain of version
 * checks, each adding the columns or tables of one schema version. Every statement goes through
 * execSql, which logs and swallows exceptions, so a failing step neither stops later steps nor
 * aborts opening. DataProvider uses the table-name constants both as URI paths and in SQL.
 */
package com.peltelin.driver.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * <p>Description:司机端App数据库</p>
 */
 class RideDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column names shared by both POI history tables; CREATE_POI_HISTORY_TABLE and
     * CREATE_HOT_MAP_POI_HISTORY_TABLE use the same column list.
     */
    public interface PoiHistoryColumns extends BaseColumns {
        /**
         * <p>Description:coType<p>
         */
        String coType = "coType";
        /**
         * <p>Description:poiCity<p>
         */
        String poiCity = "poiCity";
        /**
         * <p>Description:poiName<p>
         */
        String poiName = "poiName";
        /**
         * <p>Description:longitude<p>
         */
        String longitude = "longitude";
        /**
         * <p>Description:latitude<p>
         */
        String latitude = "latitude";
        /**
         * <p>Description:poiAddress<p>
         */
        String poiAddress = "poiAddress";
    }

    /**
     * <p>Description:公告消息表<p>
     */
    public static final String ANNOUNCE_TABLE = "tbl_announce";
    /**
     * <p>Description:订单轨迹点记录<p>
     */
    public static final String ORDER_TRACK_TABLE = "tbl_order_track";
    /**
     * <p>Description:订单轨迹点记录（new）<p>
     */
    public static final String ORDER_TRACK_N_TABLE = "tbl_order_track_n";
    /**
     * <p>Description:POI检索记录<p>
     */
    public static final String POI_HISTORY_TABLE = "tbl_poi_history";
    /**
     * <p>Description:热图POI检索记录<p>
     */
    public static final String HOT_MAP_POI_HISTORY_TABLE = "hot_map_poi_history";

    //当前版本号
    private static final int CURRENT_VERSION = 33;

    //数据库版本号
    private static final int DATABASE_VERSION = 33;

    //初始版本号
    private static final int INITIAL_VERSION = 1;

    //MSG_ID
    private static final int MSG_ID_VERSION = 26;

    //BC_TYPE
    private static final int BC_TYPE_VERSION = 22;

    //READ_FLAG
    private static final int READ_FLAG_VERSION = 4;

    //EXTEND_VALUE
    private static final int EXTEND_VALUE_VERSION = 27;

    //POI_HISTORY
    private static final int POI_HISTORY_VERSION = 28;

    //ORDER_TRACK_N
    private static final int ORDER_TRACK_N_VERSION = 29;

    //ORDER_TRACK
    private static final int ORDER_TRACK_VERSION_30 = 30;

    //ORDER_TRACK_N status
    private static final int ORDER_TRACK_N_STATUS_VERSION = 32;

    //HOT_MAP
    private static final int HOT_MAP_VERSION = 31;

    /**
     * <p>Description:SQL字符串分隔符<p>
     */
    private static final String COLUMN_SEPARATOR = " , ";

    /**
     * <p>Description:SQL字符串列名<p>
     */
    private static final String ORDER_TRACK_N_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ",track_id TEXT"
            + ", driver_id TEXT"
            + ", upload_id TEXT DEFAULT -1"
            + ", lat DOUBLE"
            + ", lng DOUBLE"
            + ", gps_time LONG"
            + ", speed FLOAT"
            + ", accuracy FLOAT"
            + ", direction FLOAT"
            + ", gps_type TEXT"
            + ", ax FLOAT"
            + ", ay FLOAT"
            + ", az FLOAT "
            + ", o_y FLOAT"
            + ", o_r FLOAT"
            + ", o_p FLOAT";

    /**
     * <p>Description:数据库文件名<p>
     */
    private static final String DATABASE_NAME = "ride.db";

    /**
     * <p>Description:公告消息表的创建语句<p>
     */
    private static final String CREATE_ANNOUNCE_TABLE = "CREATE TABLE IF NOT EXISTS " + ANNOUNCE_TABLE
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ",did TEXT"
            + ", type INTEGER DEFAULT 0"
            + ",portal_type INTEGER DEFAULT -1"
            + ",push_time INT8"
            + ",expire_time INT8"
            + ",read INTEGER DEFAULT 0"
            + ",data TEXT NOT NULL"
            + ",read_flag INTEGER DEFAULT 0"
            + ",bc_type INTEGER DEFAULT 0"
            + ",h5_txt TEXT"
            + ", msg_id TEXT"
            + ", extend_value TEXT"
            + " );";

    /**
     * <p>Description:订单轨迹表的创建语句，包括gps点数据和传感器数据<p>
     */
    private static final String CREATE_ORDER_TRACK_TABLE = "CREATE TABLE IF NOT EXISTS " + ORDER_TRACK_TABLE
            + "(" + ORDER_TRACK_N_COLUMNS
            + " , f_upload INTEGER" + ");";


    /**
     * <p>Description:订单轨迹表的创建语句，包括gps点数据和传感器数据（new）<p>
     */
    private static final String CREATE_ORDER_TRACK_N_TABLE_V33 = "CREATE TABLE IF NOT EXISTS " + ORDER_TRACK_N_TABLE
            + "(" + ORDER_TRACK_N_COLUMNS
            + " , status INTEGER default 0"
            + ",map_extra_message_data BLOB"
            + ");";
    /**
     * <p>Description:订单轨迹表的创建语句，包括gps点数据和传感器数据（new，不含status等列）<p>
     */
    private static final String CREATE_ORDER_TRACK_N_TABLE_V29 = "CREATE TABLE IF NOT EXISTS " + ORDER_TRACK_N_TABLE
            + "(" + ORDER_TRACK_N_COLUMNS
            + ");";

    /**
     * <p>Description:POI检索记录表的创建语句<p>
     */
    public static final String CREATE_POI_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS " + POI_HISTORY_TABLE
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ",coType INTEGER DEFAULT 0"
            + ",poiCity TEXT"
            + ",poiName TEXT"
            + ",longitude DOUBLE DEFAULT 0"
            + ",latitude DOUBLE DEFAULT 0"
            + ",poiAddress TEXT"
            + ");";
    /**
     * Same columns as the POI history table, but kept as a separate table. It is created for new
     * files and for files older than version 31.
     */
    public static final String CREATE_HOT_MAP_POI_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS " + HOT_MAP_POI_HISTORY_TABLE
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ",coType INTEGER DEFAULT 0"
            + ",poiCity TEXT"
            + ",poiName TEXT"
            + ",longitude DOUBLE DEFAULT 0"
            + ",latitude DOUBLE DEFAULT 0"
            + ",poiAddress TEXT"
            + ");";

    /**
     * <p>Description:构造函数<p>
     */
    public RideDatabaseHelper(final Context context) {
        // SQLiteOpenHelper compares DATABASE_VERSION, 33, with the version stored in the file. A
        // file at 33 triggers no callback, a lower one triggers onUpgrade, and a new file triggers
        // onCreate. A higher stored version goes to onDowngrade, which this class does not
        // override. An upgrade step only ever runs if this number is above the file's version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 执行SQL语句，异常时仅记录日志
    private static void execSql(final SQLiteDatabase db, final String sql, final Object... objects) {
        // Exceptions are logged instead of thrown. An ALTER that fails, for example because the
        // column already exists, leaves the rest of the upgrade running, and such a failure shows
        // only in the log.
        try {
            db.execSQL(sql, objects);
        } catch (final Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
    }

    /**
     * <p>Description:onCreate回调方法<p>
     */
    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // A new file gets the final schema at once, so none of the onUpgrade steps apply to it.
        createTables(sqLiteDatabase);
    }

    /**
     * <p>Description:onUpgrade回调方法<p>
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVer, final int newVer) {
        if (oldVer < INITIAL_VERSION) {  // oldVer < 初始版本号，则删除并重新创建所有表
            dropTables(sqLiteDatabase);
            onCreate(sqLiteDatabase);
        } else {
            // The steps are separate ifs, so an old file runs every step above its version, in
            // order. For example, oldVer 25 adds msg_id and extend_value, the POI table, the
            // version-29 track table, the hot-map table, status and map_extra_message_data. oldVer
            // 30 runs only the last three steps.
            if (oldVer < READ_FLAG_VERSION) {  // 公告表尚无 read_flag 列
                execSql(sqLiteDatabase, "ALTER TABLE " + ANNOUNCE_TABLE + " ADD " + AnnounceDatabase.AnnounceColumns.readFlag + " " +
                        "INTEGER" + " " + "default 0");
            }
            if (oldVer < BC_TYPE_VERSION) {  // 公告表尚无 bc_type、h5_txt 列
                execSql(sqLiteDatabase, "ALTER TABLE " + ANNOUNCE_TABLE + " ADD " + AnnounceDatabase.AnnounceColumns.bcType + " " +
                        "INTEGER" + " " + "default 0");
                execSql(sqLiteDatabase, "ALTER TABLE " + ANNOUNCE_TABLE + " ADD " + AnnounceDatabase.AnnounceColumns.h5Txt + " TEXT");
            }
            if (oldVer < MSG_ID_VERSION) {
                execSql(sqLiteDatabase, "ALTER TABLE " + ANNOUNCE_TABLE + " ADD " + AnnounceDatabase.AnnounceColumns.msgId + " TEXT");
            }
            if (oldVer < EXTEND_VALUE_VERSION) {
                execSql(sqLiteDatabase, "ALTER TABLE " + ANNOUNCE_TABLE + " ADD " + AnnounceDatabase.AnnounceColumns.extendValue + " TEXT");
            }
            if (oldVer < POI_HISTORY_VERSION) {
                // CREATE TABLE IF NOT EXISTS makes this a no-op when the table is already there.
                execSql(sqLiteDatabase, CREATE_POI_HISTORY_TABLE);
            }
            if (oldVer < ORDER_TRACK_N_VERSION) {
                // The version-29 layout is used rather than the V33 one, so the two ALTER steps
                // below can add status and map_extra_message_data without hitting columns that
                // already exist.
                execSql(sqLiteDatabase, CREATE_ORDER_TRACK_N_TABLE_V29);
            }
            if (oldVer < HOT_MAP_VERSION) {
                execSql(sqLiteDatabase, CREATE_HOT_MAP_POI_HISTORY_TABLE);
            }
            if (oldVer < ORDER_TRACK_N_STATUS_VERSION) {
                // Runs for every file older than 32, including those whose track table was just
                // created by the version-29 step above.
                execSql(sqLiteDatabase, "ALTER TABLE " + ORDER_TRACK_N_TABLE + " ADD status  INTEGER default 0");
            }
            // DATABASE_VERSION is 33, so this check covers files below the current version. If
            // DATABASE_VERSION were raised, it would also run for version-33 files, whose column
            // already exists, and the ALTER would fail into the log.
            if (oldVer < DATABASE_VERSION) {
                execSql(sqLiteDatabase, "ALTER TABLE " + ORDER_TRACK_N_TABLE + " ADD map_extra_message_data  BLOB");
            }
        }
    }

    /**
     * <p>Description:创建所有表<p>
     * @param sqLiteDatabase sqLiteDatabase
     */
    private void createTables(final SQLiteDatabase sqLiteDatabase) {
        // Each table uses its final statement, so a new file already has every column the upgrade
        // chain adds; the track-N table uses the V33 form with status and map_extra_message_data.
        execSql(sqLiteDatabase, CREATE_ANNOUNCE_TABLE);
        execSql(sqLiteDatabase, CREATE_ORDER_TRACK_TABLE);
        execSql(sqLiteDatabase, CREATE_ORDER_TRACK_N_TABLE_V33);
        execSql(sqLiteDatabase, CREATE_POI_HISTORY_TABLE);
        execSql(sqLiteDatabase, CREATE_HOT_MAP_POI_HISTORY_TABLE);
    }

    /**
     * Called only from onUpgrade's first branch, just before onCreate rebuilds the same five
     * tables; any rows in them are lost.
     */
    private void dropTables(final SQLiteDatabase sqLiteDatabase) {
        execSql(sqLiteDatabase, "DROP TABLE IF EXISTS " + ANNOUNCE_TABLE);
        execSql(sqLiteDatabase, "DROP TABLE IF EXISTS " + ORDER_TRACK_TABLE);
        execSql(sqLiteDatabase, "DROP TABLE IF EXISTS " + ORDER_TRACK_N_TABLE);
        execSql(sqLiteDatabase, "DROP TABLE IF EXISTS " + POI_HISTORY_TABLE);
        execSql(sqLiteDatabase, "DROP TABLE IF EXISTS " + HOT_MAP_POI_HISTORY_TABLE);
    }
}
