/*
 * Concrete Room database for AppDatabase: it connects the open helper to BroadcastCardDbCallback,
 * watches the broadcastcard table for changes and creates the DAO on first use. The version 2
 * passed to the callback matches the @Database version. The first hash string equals the identity
 * hash that createAllTables writes into room_master_table.
 */
package com.peltelin.driver.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardDao;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardDaoImpl;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile BroadcastCardDao _broadcastCardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new BroadcastCardDbCallback(this, 2), "b7234e9a26d5386f9e4d695922f9a60d", "56c8ae0d8952cd0cb255b9c416c12999");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "broadcastcard");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // This must run off the main thread, and the delete is committed first. The WAL checkpoint and
    // VACUUM run in finally, after the transaction has ended, because SQLite cannot VACUUM inside
    // an open transaction; the inTransaction test guards that case.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `broadcastcard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BroadcastCardDao getBroadcastCardDao() {
    // Double-checked creation: the volatile field lets the fast path skip the lock, and the second
    // null test under the lock makes concurrent first callers get the same DAO.
    if (_broadcastCardDao != null) {
      return _broadcastCardDao;
    } else {
      synchronized(this) {
        if(_broadcastCardDao == null) {
          _broadcastCardDao = new BroadcastCardDaoImpl(this);
        }
        return _broadcastCardDao;
      }
    }
  }

  /** The callbacks registered on the database, for the open helper's delegate. */
  java.util.List<RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  /** The delegate's onOpen: keeps the open connection and starts change tracking on it. */
  void attach(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
