/*
 * Exposes the tables of the ride.db database, opened through RideDatabaseHelper, as a
 * ContentProvider under one authority. Each URI is matched to a table name and turned into a
 * query, insert, update or delete on that table. All database calls run inside one lock, so only
 * one call from this provider touches the database at a time. Unmatched URIs get null or 0.
 * Queries register their URI for change notification, and writes notify the resolver so observers
 * of those URIs are told.
 */
package com.peltelin.driver.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * DataProvider - 数据提供者类
 * 继承自ContentProvider，用于管理应用的数据存储和访问。
 * 主要功能：
 *   - 提供对数据库中不同表的统一访问接口
 *   - 支持数据的增删改查操作
 *   - 管理数据变化的通知机制
 *   - 处理多表数据的统一管理
 */
public class DataProvider extends ContentProvider {
    // 定义URI匹配代码，用于标识不同的数据表
    private static final int ANNOUNCE_CODE = 1;         // 公告表
    private static final int ORDER_TRACK_CODE = 3;      // 订单轨迹表
    private static final int POI_HISTORY_CODE = 4;      // POI历史记录表
    private static final int ORDER_TRACK_N_CODE = 5;    // 新版订单轨迹表
    private static final int HOT_MAP_CODE = 6;          // 热图POI历史记录表

    // 定义数据提供者的授权标识
    public static final String AUTHORITY = "com.tonggangfw.driver";

    // URI匹配器，用于解析和匹配不同的URI
    private static final UriMatcher URI_MATCHER;

    // 静态初始化块，配置URI匹配规则
    static {
        // -1 is UriMatcher.NO_MATCH, the code for the root node, so match returns -1 for any URI
        // not added below, and every switch sends it to its default branch. Each path is a bare
        // table name, so a URI whose single path segment is tbl_announce matches; a URI with an
        // extra segment, such as an appended row id, does not.
        URI_MATCHER = new UriMatcher(-1);  // 创建URI匹配器实例
        // 注册各个表的URI匹配规则
        URI_MATCHER.addURI(AUTHORITY, RideDatabaseHelper.ANNOUNCE_TABLE, ANNOUNCE_CODE);
        URI_MATCHER.addURI(AUTHORITY, RideDatabaseHelper.ORDER_TRACK_TABLE, ORDER_TRACK_CODE);
        URI_MATCHER.addURI(AUTHORITY, RideDatabaseHelper.POI_HISTORY_TABLE, POI_HISTORY_CODE);
        URI_MATCHER.addURI(AUTHORITY, RideDatabaseHelper.ORDER_TRACK_N_TABLE, ORDER_TRACK_N_CODE);
        URI_MATCHER.addURI(AUTHORITY, RideDatabaseHelper.HOT_MAP_POI_HISTORY_TABLE, HOT_MAP_CODE);
    }

    // 数据库同步锁，确保多线程操作的安全性
    private final Object lock = new Object();
    // 数据库助手实例
    private RideDatabaseHelper database;

    /**
     * 内容提供者创建方法
     * 初始化数据库连接
     * @return true表示创建成功
     */
    @Override
    public boolean onCreate() {
        // Only the helper object is made here; the database file is opened, created or upgraded on
        // the first getReadableDatabase or getWritableDatabase call.
        database = new RideDatabaseHelper(getContext());
        return true;
    }

    /**
     * 数据查询方法
     * 根据URI查询不同表的数据
     */
    @Override
    public Cursor query(@NonNull final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // The table is chosen before the lock is taken, so an unknown URI returns null without
        // opening the database.
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        // 根据URI匹配表名
        switch (URI_MATCHER.match(uri)) {
            case ANNOUNCE_CODE:
                builder.setTables(RideDatabaseHelper.ANNOUNCE_TABLE);
                break;
            case ORDER_TRACK_CODE:
                builder.setTables(RideDatabaseHelper.ORDER_TRACK_TABLE);
                break;
            case POI_HISTORY_CODE:
                builder.setTables(RideDatabaseHelper.POI_HISTORY_TABLE);
                break;
            case ORDER_TRACK_N_CODE:
                builder.setTables(RideDatabaseHelper.ORDER_TRACK_N_TABLE);
                break;
            case HOT_MAP_CODE:
                builder.setTables(RideDatabaseHelper.HOT_MAP_POI_HISTORY_TABLE);
                break;
            default:
                return null;
        }

        // 执行查询操作
        synchronized (this.lock) {
            final SQLiteDatabase writableDatabase = this.database.getReadableDatabase();
            // Projection, selection, arguments and sort order come straight from the caller; no
            // group-by or having clause is applied.
            final Cursor cursor = builder.query(writableDatabase, projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                // The cursor observes this URI and its descendants. A notifyChange from update or
                // delete on the table URI, or from insert on the table URI with a row id appended,
                // therefore reaches observers of this cursor.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        }
    }

    /**
     * 批量插入方法，未实现
     * @return 始终返回0
     */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        return 0;
    }

    /**
     * 数据插入方法
     * 根据URI将数据插入到对应的表中
     */
    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values) {
        // The lock is held across matching and inserting. A null return means either an unmatched
        // URI or an insert that produced no positive row id.
        synchronized (this.lock) {
            final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

            // 根据URI匹配进行相应的插入操作
            switch (URI_MATCHER.match(uri)) {
                case ANNOUNCE_CODE:
                    return insertRow(writableDatabase, uri, RideDatabaseHelper.ANNOUNCE_TABLE, values);

                case ORDER_TRACK_CODE:
                    return insertRow(writableDatabase, uri, RideDatabaseHelper.ORDER_TRACK_TABLE, values);

                case POI_HISTORY_CODE:
                    return insertRow(writableDatabase, uri, RideDatabaseHelper.POI_HISTORY_TABLE, values);

                case ORDER_TRACK_N_CODE:
                    return insertRow(writableDatabase, uri, RideDatabaseHelper.ORDER_TRACK_N_TABLE, values);
                case HOT_MAP_CODE:
                    return insertRow(writableDatabase, uri, RideDatabaseHelper.HOT_MAP_POI_HISTORY_TABLE, values);

                default:
                    return null;
            }
        }
    }

    /**
     * 插入行的具体实现
     * 执行实际的数据库插入操作并通知变更
     */
    private Uri insertRow(final SQLiteDatabase writableDatabase, final Uri uri, final String tableName, final ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
        // success. For example, row id 42 on the table URI yields that URI with 42 appended as its
        // last segment; this is the URI that is notified and returned.
        final long rowId = writableDatabase.insert(tableName, null, values);
        if (rowId > 0L) {
            final Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            // A failure to notify is logged and does not undo the insert; the new row URI is still
            // returned.
            try {
                getContext().getContentResolver().notifyChange(insertUri, null);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            }
            return insertUri;
        }
        return null;
    }

    /**
     * 数据删除方法
     * 根据URI和条件删除指定数据
     */
    @Override
    public int delete(@NonNull final Uri uri, final String selection, final String[] selectionArgs) {
        // The finally block notifies the URI after the lock is released. This happens whether the
        // delete matched a table, removed zero rows or threw.
        try {
            synchronized (this.lock) {
                final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

                // 根据URI匹配进行相应的删除操作
                switch (URI_MATCHER.match(uri)) {
                    // The case numbers are the code constants above: 1 is announce, 3 and 5 are
                    // the two track tables, 4 is POI history and 6 is hot-map POI history. With a
                    // null selection, SQLiteDatabase.delete removes every row and returns the
                    // count.
                    case 1: return writableDatabase.delete(RideDatabaseHelper.ANNOUNCE_TABLE, selection, selectionArgs);
                    case 3: return writableDatabase.delete(RideDatabaseHelper.ORDER_TRACK_TABLE, selection, selectionArgs);
                    case 4: return writableDatabase.delete(RideDatabaseHelper.POI_HISTORY_TABLE, selection, selectionArgs);
                    case 5: return writableDatabase.delete(RideDatabaseHelper.ORDER_TRACK_N_TABLE, selection, selectionArgs);
                    case 6: return writableDatabase.delete(RideDatabaseHelper.HOT_MAP_POI_HISTORY_TABLE, selection, selectionArgs);
                }
                // Unmatched URIs return 0 rows, yet the finally block still sends a change
                // notification for them.
                return 0;
            }
        }
        finally {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * 数据更新方法
     * 根据URI和条件更新指定数据
     */
    @Override
    public int update(@NonNull final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // As in delete, a notification is sent from finally after the lock is released, even when
        // no row changed or the URI was unmatched.
        try {
            synchronized (this.lock) {
                final SQLiteDatabase writableDatabase = this.database.getWritableDatabase();

                // 根据URI匹配进行相应的更新操作
                switch (URI_MATCHER.match(uri)) {
                    // The numeric cases follow the same codes as the constants; the result is the
                    // number of rows SQLite reports as changed.
                    case 1: return writableDatabase.update(RideDatabaseHelper.ANNOUNCE_TABLE, values, selection, selectionArgs);
                    case 3: return writableDatabase.update(RideDatabaseHelper.ORDER_TRACK_TABLE, values, selection, selectionArgs);
                    case 4: return writableDatabase.update(RideDatabaseHelper.POI_HISTORY_TABLE, values, selection, selectionArgs);
                    case 5: return writableDatabase.update(RideDatabaseHelper.ORDER_TRACK_N_TABLE, values, selection, selectionArgs);
                    case 6: return writableDatabase.update(RideDatabaseHelper.HOT_MAP_POI_HISTORY_TABLE, values, selection, selectionArgs);
                }
                return 0;
            }
        }
        finally {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * 获取数据类型方法
     * @return 始终返回null
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }
}
