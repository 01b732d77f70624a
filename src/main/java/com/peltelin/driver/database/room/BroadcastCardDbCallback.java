/*
 * Tells Room's open helper how to build, drop, open, migrate and check the broadcastcard schema.
 * createAllTables lays down the version-2 table, its five indices and the identity row.
 * dropAllTables and onCreate pass events on to the callbacks registered on the database. onOpen
 * binds the opened connection and starts change tracking. onValidateSchema rebuilds the expected
 * table description column by column and compares it with what the file actually holds, so any
 * change to the CREATE statement must be mirrored there.
 */
package com.peltelin.driver.database.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class BroadcastCardDbCallback extends RoomOpenHelper.Delegate {
  /**
   * Shared with AppDatabase_Impl: the methods here read its mCallbacks list, and onOpen writes its
   * connection and sets up its invalidation tracker.
   */
  final AppDatabase_Impl database;

  /**
   * vi is the schema version handed to the delegate; AppDatabase_Impl passes 2.
   */
  BroadcastCardDbCallback(AppDatabase_Impl database, int vi) {
    super(vi);
    this.database = database;
  }

  /**
   * Runs only for a new file. Each column's type and NOT NULL flag here must agree with its Column
   * entry in onValidateSchema. For example, button_type is INTEGER without NOT NULL, so its entry
   * has notNull false. msg_id is the only primary key column.
   */
  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `broadcastcard` (`msg_id` TEXT NOT NULL, `uid` TEXT, `read` INTEGER NOT NULL, `scene_type` INTEGER NOT NULL, `title` TEXT, `sub_title` TEXT, `tts_text` TEXT, `disappear_time` INTEGER NOT NULL, `text` TEXT, `sub_text` TEXT, `msg_type` INTEGER NOT NULL, `msg_sub_type` INTEGER NOT NULL, `left_pic_url` TEXT, `could_cancel` INTEGER NOT NULL, `mShowInMsgList` INTEGER NOT NULL, `source` TEXT, `posType` INTEGER NOT NULL, `showType` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `voiceUrl` TEXT, `portalType` INTEGER NOT NULL, `portalUrl` TEXT, `urgent` INTEGER NOT NULL, `picUrl` TEXT, `redirect_type` INTEGER NOT NULL, `announceType` INTEGER NOT NULL, `bc_type` INTEGER NOT NULL, `h5_text` TEXT, `needPublicParams` INTEGER NOT NULL, `needShow` INTEGER NOT NULL, `extendValue` TEXT, `oid` TEXT, `statistics_content` TEXT, `has_read` INTEGER NOT NULL, `tag_color` TEXT, `tag_text` TEXT, `pic_url` TEXT, `button_type` INTEGER, `button_text` TEXT, `button_url` TEXT, `bottom_type` INTEGER, `bottom_text` TEXT, `bottom_url` TEXT, `disappear_msg_id` TEXT, `disappear_type` INTEGER, PRIMARY KEY(`msg_id`))");
    // These five single-column indices must keep these exact names and columns, because validation
    // compares indices by name and column list.
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_broadcastcard_msg_type` ON `broadcastcard` (`msg_type`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_broadcastcard_msg_sub_type` ON `broadcastcard` (`msg_sub_type`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_broadcastcard_pushTime` ON `broadcastcard` (`pushTime`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_broadcastcard_disappear_time` ON `broadcastcard` (`disappear_time`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_broadcastcard_uid` ON `broadcastcard` (`uid`)");
    // The identity row uses a fixed id, so INSERT OR REPLACE always leaves a single row. Its hash
    // equals the first string that AppDatabase_Impl passes to RoomOpenHelper, which checks the
    // stored hash when the file is opened.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7234e9a26d5386f9e4d695922f9a60d')");
  }

  /**
   * Drops only broadcastcard and leaves room_master_table alone. It then calls
   * onDestructiveMigration on each registered callback, in list order.
   */
  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `broadcastcard`");
    // mCallbacks may be null when no callbacks were added, so the loop is guarded; the size is
    // read once, before iterating.
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onDestructiveMigration(_db);
      }
    }
  }

  /**
   * Forwards the creation event to every registered callback; with no registered callbacks it does
   * nothing.
   */
  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  /**
   * Order matters here. The connection is stored on the database first, and the invalidation
   * tracker is set up on it before any callback's onOpen runs. So callbacks already see change
   * tracking for broadcastcard in place.
   */
  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    database.attach(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  /**
   * Runs before migration steps such as Migration1To2. DBUtil removes any full-text-search sync
   * triggers, and this schema declares no FTS tables.
   */
  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    DBUtil.dropFtsSyncTriggers(_db);
  }

  /**
   * Nothing needs restoring after migration, because this schema creates no triggers or views.
   */
  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  /**
   * Reports a mismatch as a failed result instead of throwing; RoomOpenHelper turns a false result
   * into an error that carries this message. Worked case: if a version-1 file were upgraded
   * without adding has_read, it would show 45 columns against the 46 expected. equals would then
   * fail, and the message would list both descriptions.
   */
  @Override
  protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // The capacity of 46 equals the number of columns put below, from msg_id through
    // disappear_type.
    final HashMap<String, TableInfo.Column> _columnsBroadcastcard = new HashMap<String, TableInfo.Column>(46);
    // Arguments are: name, SQL type, notNull, position in the primary key (1 only for msg_id, 0
    // meaning not part of it), default value and origin.
    _columnsBroadcastcard.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("scene_type", new TableInfo.Column("scene_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("tts_text", new TableInfo.Column("tts_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("disappear_time", new TableInfo.Column("disappear_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("sub_text", new TableInfo.Column("sub_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("msg_sub_type", new TableInfo.Column("msg_sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("left_pic_url", new TableInfo.Column("left_pic_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("could_cancel", new TableInfo.Column("could_cancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("mShowInMsgList", new TableInfo.Column("mShowInMsgList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("posType", new TableInfo.Column("posType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("showType", new TableInfo.Column("showType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("pushTime", new TableInfo.Column("pushTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("portalType", new TableInfo.Column("portalType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("portalUrl", new TableInfo.Column("portalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("urgent", new TableInfo.Column("urgent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("redirect_type", new TableInfo.Column("redirect_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("announceType", new TableInfo.Column("announceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("bc_type", new TableInfo.Column("bc_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("h5_text", new TableInfo.Column("h5_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("needPublicParams", new TableInfo.Column("needPublicParams", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("needShow", new TableInfo.Column("needShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("extendValue", new TableInfo.Column("extendValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("oid", new TableInfo.Column("oid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("statistics_content", new TableInfo.Column("statistics_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // has_read is NOT NULL here, just as Migration1To2 adds it, so upgraded and new files describe
    // the same column.
    _columnsBroadcastcard.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("tag_color", new TableInfo.Column("tag_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("tag_text", new TableInfo.Column("tag_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("pic_url", new TableInfo.Column("pic_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // From button_type on, the INTEGER columns are nullable, matching the CREATE statement, where
    // these columns lack NOT NULL.
    _columnsBroadcastcard.put("button_type", new TableInfo.Column("button_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("button_url", new TableInfo.Column("button_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("bottom_type", new TableInfo.Column("bottom_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("bottom_text", new TableInfo.Column("bottom_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("bottom_url", new TableInfo.Column("bottom_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("disappear_msg_id", new TableInfo.Column("disappear_msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBroadcastcard.put("disappear_type", new TableInfo.Column("disappear_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // No foreign keys are declared, so an empty set is expected; any foreign key found in the file
    // would fail the comparison.
    final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcastcard = new HashSet<TableInfo.ForeignKey>(0);
    // Five entries, all non-unique (false) and each on one column, matching the CREATE INDEX
    // statements by name.
    final HashSet<TableInfo.Index> _indicesBroadcastcard = new HashSet<TableInfo.Index>(5);
    _indicesBroadcastcard.add(new TableInfo.Index("index_broadcastcard_msg_type", false, Arrays.asList("msg_type")));
    _indicesBroadcastcard.add(new TableInfo.Index("index_broadcastcard_msg_sub_type", false, Arrays.asList("msg_sub_type")));
    _indicesBroadcastcard.add(new TableInfo.Index("index_broadcastcard_pushTime", false, Arrays.asList("pushTime")));
    _indicesBroadcastcard.add(new TableInfo.Index("index_broadcastcard_disappear_time", false, Arrays.asList("disappear_time")));
    _indicesBroadcastcard.add(new TableInfo.Index("index_broadcastcard_uid", false, Arrays.asList("uid")));
    final TableInfo _infoBroadcastcard = new TableInfo("broadcastcard", _columnsBroadcastcard, _foreignKeysBroadcastcard, _indicesBroadcastcard);
    // Reads the live description of broadcastcard from the open file, for comparison with the
    // expected one.
    final TableInfo _existingBroadcastcard = TableInfo.read(_db, "broadcastcard");
    if (! _infoBroadcastcard.equals(_existingBroadcastcard)) {
      // The message names the table and the entity class, then prints the expected and found
      // descriptions, so the two can be compared column by column when validation fails.
      return new RoomOpenHelper.ValidationResult(false, "broadcastcard(com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity).\n"
              + " Expected:\n" + _infoBroadcastcard + "\n"
              + " Found:\n" + _existingBroadcastcard);
    }
    // Reached only when every column, every index and the empty foreign key set all match.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
