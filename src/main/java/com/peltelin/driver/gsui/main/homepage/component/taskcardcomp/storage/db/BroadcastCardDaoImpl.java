/*
 * Implements the card DAO on top of a Room database. Each method either runs a write inside a
 * transaction, or builds a pooled query, binds its arguments by position, walks the cursor and
 * maps each row onto a BroadcastCardEntity with up to four nested parts. The write helpers are
 * built once in the constructor and share the one RoomDatabase. The two SharedSQLiteStatement
 * helpers must be used in the order acquire, bind, execute, release. Most reads share one filter:
 * a card counts when its disappear_time is 0 or later than the bound currentTime, its pushTime is
 * at least minPushTime and its uid matches, with the newest pushTime first. Two methods return
 * LiveData that re-runs a bound query whenever the broadcastcard table changes.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state apart from the database and five write helpers, all set once in the constructor.
 * Read methods share nothing between calls: each one acquires its own query object and releases it
 * before returning. Because of that, calls do not depend on each other's order, apart from what
 * the database itself serialises.
 */
public final class BroadcastCardDaoImpl implements BroadcastCardDao {
  /**
   * Not private, so other code in the same package can read it directly. Every method in this
   * class asserts against it, opens its transactions on it or queries through it. The constructor
   * hands the same instance to each helper.
   */
  final RoomDatabase database;

  /**
   * Entity insertion helper, built once and reused. Its insertAndReturnId call runs inside the
   * transaction that insertCard opens, and the long it returns is passed straight back to the
   * caller.
   */
  private final EntityInsertionAdapter<BroadcastCardEntity> insertAdapter;

  /**
   * Deletion-or-update helper, built once and shared across calls. Its handle method is only
   * invoked between beginTransaction and endTransaction, so whatever it writes is committed or
   * rolled back together with the caller's transaction.
   */
  private final EntityDeletionOrUpdateAdapter<BroadcastCardEntity> deleteAdapter;

  /**
   * Second deletion-or-update helper with the same life cycle as the one above. It is created once
   * and its handle call always runs inside a transaction opened by the calling method.
   */
  private final EntityDeletionOrUpdateAdapter<BroadcastCardEntity> updateAdapter;

  /**
   * One compiled statement that is reused across calls instead of being compiled each time.
   * deleteByType acquires it, binds three positional values, executes it and releases it, and
   * that order must be kept. The SQL text lives in the helper class.
   */
  private final SharedSQLiteStatement updateReadStatement;

  /**
   * Shared statement for trimCards, whose three placeholders all receive the same uid. Every
   * acquire must be paired with a release, otherwise the cached statement stays marked as in use
   * and later calls get freshly compiled copies.
   */
  private final SharedSQLiteStatement deleteByUidStatement;

  /**
   * The database is stored first because every helper built below receives this DAO as well as the
   * database, so by the time they are created the field they might read is already set. Each
   * helper is created exactly once per DAO instance.
   */
  public BroadcastCardDaoImpl(
      RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new BroadcastCardInsertAdapter(this, database);
    this.deleteAdapter = new BroadcastCardDeletionAdapter(this, database);
    this.updateAdapter = new BroadcastCardUpdateAdapter(this, database);
    this.updateReadStatement = new BroadcastCardDeleteByTypeQuery(this, database);
    this.deleteByUidStatement = new BroadcastCardTrimQuery(this, database);
  }

  /**
   * Runs the insert in its own transaction. If insertAndReturnId throws, setTransactionSuccessful
   * is skipped and the endTransaction in the finally block rolls the insert back, so the exception
   * reaches the caller and nothing has been written.
   */
  @Override
  public long insertCard(BroadcastCardEntity card) {
    // Room's guard against a blocking DAO call made from inside a suspending transaction that this
    // thread cannot join. It runs before beginTransaction, so a misuse fails before any
    // transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is stored in a local and returned from inside the try. Java still runs the finally
      // block before the return completes, so the transaction is committed by endTransaction
      // before the caller receives the id.
      long _result = insertAdapter.insertAndReturnId(card);
      // Marks the transaction for commit. Every statement before this point in the try must
      // succeed, or the finally block ends the transaction without this mark and the work is
      // discarded.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same transaction shape as insertCard but with no result. The card is handed to a helper's
   * handle method, and the change is committed only if handle returns normally.
   */
  @Override
  public void updateCard(BroadcastCardEntity card) {
    // The same guard as in insertCard: it checks for a suspending transaction before this blocking
    // call opens its own.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(card);
      // Reached only when handle did not throw. An exception skips this line and leaves the
      // transaction unmarked for the finally block.
      database.setTransactionSuccessful();
    } finally {
      // Runs on every path. Without the earlier setTransactionSuccessful it ends the transaction
      // as a rollback, so a half-applied change never persists.
      database.endTransaction();
    }
  }

  /**
   * Mirrors updateCard but passes the card to the other adapter. A thrown exception leaves the
   * table unchanged, because the finally block ends a transaction that was never marked
   * successful.
   */
  @Override
  public void deleteCard(BroadcastCardEntity card) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(card);
      // Commit mark, reached only after handle has returned. Any change that handle made becomes
      // permanent when endTransaction runs in the finally block.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Fills the shared statement's placeholders in order, 1 msgType, 2 msgSubType and 3 uid, then
   * executes it in a transaction. Which rows change is set entirely by the statement text held by
   * the helper. The affected-row count is discarded, so callers cannot tell whether anything
   * changed.
   */
  @Override
  public void deleteByType(int msgType, int msgSubType, String uid) {
    database.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when no other caller holds it, and a new one
    // otherwise. Binding then overwrites whatever values a previous call left in those slots.
    SupportSQLiteStatement _stmt = updateReadStatement.acquire();
    int _argIndex = 1;
    // Each int parameter widens to long for bindLong, so every int value, negatives included, is
    // bound unchanged. For example, msgType 2 binds as 2L in the first slot.
    _stmt.bindLong(_argIndex, msgType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgSubType);
    _argIndex = 3;
    // A null uid is bound as SQL NULL, not as the text null. If the statement compares uid with =,
    // that comparison is never true against NULL, so no row would match.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // All binding happens before beginTransaction, so a failed bind throws with no transaction
    // open. Only the execution itself runs inside the transaction.
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, and that value is ignored here,
      // so the method returns the same way whether zero rows or many were touched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released inside the finally after the transaction has ended, so it is
      // handed back even when execution throws. Without this the cached statement would stay
      // marked busy, and every later acquire would compile a new one.
      updateReadStatement.release(_stmt);
    }
  }

  /**
   * Executes the shared trim statement once inside a transaction, with uid placed in every slot.
   * As with deleteByType, the affected-row count is dropped and the method returns nothing.
   */
  @Override
  public void trimCards(String uid) {
    database.assertNotSuspendingTransaction();
    // Takes the cached statement if it is free. Every slot is rebound below, so values left over
    // from an earlier call cannot leak into this one.
    SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
    // The same uid fills all three placeholders of the statement.
    int _argIndex = 1;
    // The null check is repeated for each of the three slots, so a null uid becomes SQL NULL in
    // all of them rather than in only the first.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // As in deleteByType, binding finishes before the transaction opens, and the finally block
    // ends the transaction before the statement is returned to its helper.
    database.beginTransaction();
    try {
      // The statement runs once. Whatever it affects is committed together when
      // setTransactionSuccessful is followed by endTransaction.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Returned on every path, including when executeUpdateDelete throws, so the shared statement
      // becomes available to the next trimCards call.
      deleteByUidStatement.release(_stmt);
    }
  }

  /**
   * Returns up to limit cards for uid that pass the disappear and pushTime tests, newest pushTime
   * first, read eagerly into a list. Unlike the typed queries below, it ignores msg_type. It
   * blocks the calling thread until every row has been mapped.
   */
  @Override
  public List<BroadcastCardEntity> queryAllCardsLimited(long currentTime, long minPushTime,
      String uid, int limit) {
    // Worked example with currentTime 1000 and minPushTime 500. A row with disappear_time 0 and
    // pushTime 600 is kept. disappear_time 1200 is kept because 1000 < 1200. disappear_time 1000
    // is dropped because the test is strict. pushTime 499 is dropped whatever its disappear_time.
    final String _sql = "SELECT * FROM broadcastcard WHERE ((disappear_time != 0 AND ? < disappear_time ) OR disappear_time == 0) AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT ?";
    // Takes a query object from Room's pool, sized for four arguments. It must be released once
    // the cursor is finished, which the finally block below does even on failure.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in the order they appear in the SQL: currentTime,
    // minPushTime, uid, limit. Swapping two binds would compare the wrong values and raise no
    // error.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid is bound as NULL. Since uid = NULL is never true in SQL, the method then returns
    // an empty list rather than cards from every uid.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows. So limit -1 returns every
    // matching card and limit 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    // Placed after binding and before the query, so a call made from inside a suspending
    // transaction is rejected before any cursor is opened.
    database.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied first and no cancellation signal
    // is attached. Rows are read straight from the database cursor, and the query cannot be
    // cancelled from outside.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so a table without any of these columns fails the whole call rather
      // than returning half-filled cards.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      // The tag, button, bottom and disappear columns feed nested parts of the entity. The _1 and
      // _2 suffixes only keep the local names apart where two parts share a field name such as
      // mText or mType.
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // getCount sizes the list up front, so adding rows never resizes it. With no matching rows
      // the loop never runs and an empty list is returned, never null.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // The tag part is built when at least one of its three columns is non-null. For example,
        // tag_color set with tag_text and pic_url NULL gives a TagInfo2 with null mText and
        // mPicUrl, while all three NULL leaves mTag null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // The button part follows the same rule over button_type, button_text and button_url.
        // Callers must null-check mActionButton, because a row with all three columns NULL leaves
        // it null.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // The bottom part is rebuilt under the same rule: it exists if any of its columns has a
        // value. bottom_type is read as an int, and bottom_text and bottom_url as strings.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // The disappear part has only two columns, so it is null only when both disappear_msg_id
        // and disappear_type are NULL. One value alone is enough to create it.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        // Each entity is created with its no-argument constructor and filled field by field. Every
        // column read here must appear among the lookups above, or the index it uses would not
        // exist.
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        // has_read is stored as an integer, and any non-zero value maps to true. For example, 0
        // gives false while 1 or 2 both give true.
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _item.mHasRead = _tmp != 0;
        // The nested parts are attached last, after the flat fields. Each one may be null under
        // the any-column-non-null rules above.
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both run even when a lookup
      // or read throws, so neither the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL and bindings as queryAllCardsLimited, but returns LiveData. The LiveData recomputes
   * whenever Room's invalidation tracker reports a change to broadcastcard. This method only
   * builds and binds the query; it runs none itself.
   */
  @Override
  public LiveData<List<BroadcastCardEntity>> observeAllCardsLimited(long currentTime,
      long minPushTime, String uid, int limit) {
    // The arguments are bound once, so currentTime stays fixed for the life of the LiveData. With
    // 1000 bound, a card whose disappear_time is 1500 keeps showing on every recompute even after
    // real time passes 1500, until a new LiveData is requested.
    final String _sql = "SELECT * FROM broadcastcard WHERE ((disappear_time != 0 AND ? < disappear_time ) OR disappear_time == 0) AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT ?";
    // This query object is not released here. It is handed, still bound, to BroadcastCardQuery together
    // with this DAO, so every recompute can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL here as well, so every emitted list will be empty for as long as this
    // LiveData lives.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // The limit is fixed at creation too. Later table changes can alter which rows are emitted,
    // but never how many at most.
    _statement.bindLong(_argIndex, limit);
    // The table array names what to watch, and the false means the computation does not run inside
    // a transaction. BroadcastCardQuery receives the DAO and the bound statement and serves as the
    // callable the LiveData runs.
    return database.getInvalidationTracker().createLiveData(new String[]{"broadcastcard"}, false, new BroadcastCardQuery(this, _statement));
  }

  /**
   * Applies the same filter as queryAllCardsLimited but only to msg_type 0, with a fixed cap of
   * 100 rows instead of a caller-supplied limit.
   */
  @Override
  public List<BroadcastCardEntity> queryType0Cards(long currentTime, long minPushTime, String uid) {
    // Only three placeholders, because LIMIT is the literal 100. With 150 matching rows, the 100
    // newest by pushTime are returned and the rest are never read.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND ? < disappear_time ) OR disappear_time == 0) AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT 100";
    // The argument count passed here must equal the number of placeholders in the SQL, which is
    // three.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // currentTime feeds the strict comparison against a non-zero disappear_time, and minPushTime
    // the lower bound on pushTime. Both bind as plain longs.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL and yields an empty list, for the same reason as in
    // queryAllCardsLimited.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // Reads through the cursor directly, with no copy and no cancellation signal, as the other
    // eager queries do.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The lookups run on every call and resolve by name, so the mapping does not depend on the
      // order in which SELECT * returns columns.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // The list is sized from the cursor count, which is at most 100 here because of the literal
      // limit.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag reconstruction: a TagInfo2 exists when any of tag_color, tag_text or pic_url has a
        // value, and mTag is null otherwise.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button reconstruction uses its three columns. If all are NULL, mActionButton stays null
        // for this row.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom reconstruction: if any of bottom_type, bottom_text or bottom_url is non-null, a
        // BottomInfo is created with all three values read.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // The disappear strategy exists when either of its two columns has a value, so a row with
        // only disappear_type set still gets one.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        // A fresh entity per row, so the list holds separate objects that callers can change
        // without affecting each other.
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        // Converts the stored integer to a boolean: 0 becomes false and any other value true.
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws part way through, closing the cursor and then returning the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines the msg_type 0 restriction of queryType0Cards with a caller-supplied limit, bound as
   * the fourth argument.
   */
  @Override
  public List<BroadcastCardEntity> queryType0CardsLimited(long currentTime, long minPushTime,
      String uid, int limit) {
    // Worked example: with limit 5 and 8 matching msg_type 0 cards, the 5 with the highest
    // pushTime are returned in descending order.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND ? < disappear_time ) OR disappear_time == 0) AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT ?";
    // Four arguments this time, because LIMIT is a placeholder here rather than a literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL, so no row can satisfy uid = ? and the result is an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // A negative limit lifts the cap completely, so unlike queryType0Cards there is then no
    // 100-row ceiling; 0 returns nothing.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    // The cursor is opened only after every argument is bound and the transaction guard has
    // passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Resolves each column by name and throws if any is missing, before any row is read.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // The capacity comes from the cursor count, so with limit 5 the list is created with room
      // for at most 5 entries.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag part: created when any tag column is non-null; all three NULL leaves mTag null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button part: the same three-column rule, with button_type read as an int.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom part: created when any of its columns is non-null, otherwise left null.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear part: null only when both of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // Any non-zero has_read means the card is marked read; 0 means it is not.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and pool release happen on every exit path, in that order.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Drops the pushTime lower bound. Only msg_type 0, the disappear test and uid apply, capped at
   * the 100 newest rows.
   */
  @Override
  public List<BroadcastCardEntity> queryCardsByUid(long currentTime, String uid) {
    // Worked example: with currentTime 1000, a card with pushTime 1 and disappear_time 0 is
    // returned here, although queryType0Cards with minPushTime 500 would drop it.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND ? < disappear_time ) OR disappear_time == 0) AND uid = ? ORDER BY pushTime DESC LIMIT 100";
    // Two arguments: currentTime first, then uid, matching the order of the placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // currentTime is used only in the strict disappear_time comparison. Rows with disappear_time 0
    // pass whatever its value.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    // A null uid binds NULL, so the method returns an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read directly. A failure here or later still reaches the finally block, which
    // returns the pooled query.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Name-based lookups that throw on a missing column, so a changed table fails loudly instead
      // of silently mis-mapping fields.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Sized from the cursor count, which is at most 100 because of the literal LIMIT.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag: built if any of its three columns holds a value, otherwise null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Action button: built under the same rule. Callers must expect null.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom: built if any of its three columns holds a value.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy: built unless both of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // The integer flag becomes a boolean, with non-zero meaning true.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The only list query with no time filter. It returns the 100 newest cards for uid of every
   * msg_type, including cards whose disappear_time has already passed.
   */
  @Override
  public List<BroadcastCardEntity> queryAllByUid(String uid) {
    // Worked example: a card with disappear_time 1 and pushTime 0 is still returned, because
    // neither column is tested. Only uid and the 100-row cap decide the result.
    final String _sql = "SELECT * FROM broadcastcard WHERE uid = ? ORDER BY pushTime DESC LIMIT 100";
    // A single argument, the uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and since uid = NULL never matches, the result is an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // Same direct cursor read as the other queries, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column lookups by name. If one is missing, the call fails before any row is mapped.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Sized from getCount, which is at most 100 here.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag is non-null when at least one of tag_color, tag_text or pic_url is set.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button is non-null when at least one of its three columns is set.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom is non-null when at least one of its three columns is set.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy is non-null when either of its two columns is set.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // Stored 0 gives false, and any other stored value gives true.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * msg_type 1 with no row cap and a stricter time rule: disappear_time must be non-zero. Cards
   * with disappear_time 0, which the msg_type 0 queries treat as never disappearing, are left out
   * here.
   */
  @Override
  public List<BroadcastCardEntity> queryType1Cards(long currentTime, long minPushTime, String uid) {
    // Worked example with currentTime 1000: disappear_time 0 is dropped, 1200 is kept, 1000 and
    // 800 are dropped. A kept row also needs pushTime at least minPushTime.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC";
    // Three arguments; there is no LIMIT placeholder in this SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // currentTime must be strictly below disappear_time for a row to pass.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL, so the result is an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read directly. Because there is no LIMIT, every matching row is walked.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Lookups by column name that throw if a column is absent.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Without a LIMIT the list can hold every matching row, and its capacity matches getCount
      // exactly.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag reconstruction: present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button reconstruction: present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom reconstruction: present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy: present unless both of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // Non-zero has_read maps to true.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on every exit, closing the cursor and then releasing the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of queryType1Cards, with the same SQL and the same three bindings. It recomputes
   * on each change to broadcastcard for as long as it has active observers.
   */
  @Override
  public LiveData<List<BroadcastCardEntity>> observeType1Cards(long currentTime, long minPushTime,
      String uid) {
    // The bound currentTime is fixed when this method is called. A card with disappear_time 1500
    // seen with 1000 bound keeps passing the test on every later recompute.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC";
    // Not released in this method. The bound query stays with BroadcastCardQuery for every
    // recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid makes every emitted list empty.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Watches only the broadcastcard table and does not wrap the computation in a transaction.
    // BroadcastCardQuery receives this DAO and the bound statement as the LiveData's callable.
    return database.getInvalidationTracker().createLiveData(new String[]{"broadcastcard"}, false, new BroadcastCardQuery(this, _statement));
  }

  /**
   * queryType1Cards with a caller-supplied limit bound in the fourth slot.
   */
  @Override
  public List<BroadcastCardEntity> queryType1CardsLimited(long currentTime, long minPushTime,
      String uid, int limit) {
    // Worked example: with limit 3 and 5 matching msg_type 1 cards whose disappear_time is
    // non-zero and still ahead of currentTime, the 3 with the highest pushTime are returned.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT ?";
    // Four arguments because LIMIT is a placeholder here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL and returns an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // A negative limit means no cap, and 0 means no rows.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    // The cursor is opened only after the guard has passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Name-based lookups that fail the whole call if any column is missing.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Capacity comes from the cursor count, which is at most limit when limit is non-negative.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag present when any tag column is set.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button present when any button column is set.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom present when any bottom column is set.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy present when either of its columns is set.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // has_read maps to a boolean, with non-zero meaning true.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and then the pooled query are released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as queryType1Cards but for msg_type 2: a non-zero disappear_time still ahead of
   * currentTime, pushTime at least minPushTime, and no row cap.
   */
  @Override
  public List<BroadcastCardEntity> queryType2Cards(long currentTime, long minPushTime, String uid) {
    // Worked example with currentTime 1000 and minPushTime 500: a msg_type 2 card with
    // disappear_time 2000 and pushTime 700 is kept, while disappear_time 0 or pushTime 400 drops
    // it.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 2 AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC";
    // Three arguments, in the order currentTime, minPushTime, uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL and returns an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // Direct cursor read. With no LIMIT, every match is mapped.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column lookups that throw on a missing name.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // The list is sized exactly to the number of matching rows.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag built when any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button built when any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom built when any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy built when either of its columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // A stored 0 is false and any other value is true.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query, including on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * queryType2Cards with a caller-supplied limit as the fourth argument.
   */
  @Override
  public List<BroadcastCardEntity> queryType2CardsLimited(long currentTime, long minPushTime,
      String uid, int limit) {
    // Worked example: with limit 1, only the single msg_type 2 card with the highest pushTime
    // among the matches is returned.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_type  = 2 AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? ORDER BY pushTime DESC LIMIT ?";
    // Four arguments because LIMIT is a placeholder here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 3;
    // A null uid binds NULL and returns an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // A negative limit lifts the cap, and 0 returns nothing.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    // The cursor is opened after the guard, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Name-based lookups resolved before any row is read.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Sized from getCount, at most limit when limit is non-negative.
      final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BroadcastCardEntity _item;
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag present if any tag column has a value.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button present if any button column has a value.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom present if any bottom column has a value.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy present unless both of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _item = new BroadcastCardEntity();
        _item.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.mUid = _cursor.getString(_cursorIndexOfUid);
        _item.mRead = _cursor.getInt(_cursorIndexOfRead);
        _item.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _item.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _item.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _item.mText = _cursor.getString(_cursorIndexOfText);
        _item.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _item.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _item.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _item.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _item.mSource = _cursor.getString(_cursorIndexOfSource);
        _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _item.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _item.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _item.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _item.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _item.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _item.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _item.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _item.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _item.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _item.mOid = _cursor.getString(_cursorIndexOfOid);
        _item.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        // has_read becomes true for any non-zero value.
        _item.mHasRead = _tmp != 0;
        _item.mTag = _tmpTag;
        _item.mActionButton = _tmpActionButton;
        _item.mBottom = _tmpBottom;
        _item.mDisappearStrategy = _tmpDisappearStrategy;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup on every path: the cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single card by msg_id, also requiring a non-zero disappear_time ahead of
   * currentTime, pushTime at least minPushTime and a matching uid. Returns null when nothing
   * matches.
   */
  @Override
  public BroadcastCardEntity queryCardByMsgId(String msgId, long currentTime, long minPushTime,
      String uid) {
    // The strict rule applies here: a card with disappear_time 0 is not found even when msg_id and
    // uid match. With currentTime 1000, a stored disappear_time of 900 also gives null.
    final String _sql = "SELECT * FROM broadcastcard WHERE msg_id  = ? AND disappear_time != 0 AND ? < disappear_time AND pushTime >= ? AND uid = ? LIMIT 1";
    // LIMIT 1 with no ORDER BY, so if several rows share this msg_id and pass the filter, the SQL
    // does not fix which one comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null msgId binds NULL. msg_id = NULL never matches, so the result is null.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    _argIndex = 2;
    // The arguments follow placeholder order: msgId, currentTime, minPushTime, uid. Shifting one
    // slot would compare the wrong values without any error.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minPushTime);
    _argIndex = 4;
    // A null uid binds NULL, which also leads to a null result.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read directly. Only its first row is ever used.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Name-based lookups that throw if any column is missing, even when the cursor turns out to
      // be empty.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
      final int _cursorIndexOfDisappearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
      final int _cursorIndexOfLeftPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
      final int _cursorIndexOfCouldCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
      final int _cursorIndexOfMShowInMsgList = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPosType = CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfPortalType = CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
      final int _cursorIndexOfPortalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfRedirectType = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
      final int _cursorIndexOfAnnounceType = CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
      final int _cursorIndexOfBcType = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
      final int _cursorIndexOfH5Text = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
      final int _cursorIndexOfNeedPublicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
      final int _cursorIndexOfExtendValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfStatisticsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfMColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfMText = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
      final int _cursorIndexOfMPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfMText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
      final int _cursorIndexOfMType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
      final int _cursorIndexOfMText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
      final int _cursorIndexOfMUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
      final int _cursorIndexOfMDisappearMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
      final int _cursorIndexOfMDisappearType = CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
      // Holds either the mapped first row or null. It is final and assigned on exactly one branch.
      final BroadcastCardEntity _result;
      // moveToFirst returns false on an empty cursor, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        final BroadcastCardEntity.TagInfo2 _tmpTag;
        // Tag present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
          _tmpTag = new BroadcastCardEntity.TagInfo2();
          _tmpTag.mColor = _cursor.getString(_cursorIndexOfMColor);
          _tmpTag.mText = _cursor.getString(_cursorIndexOfMText);
          _tmpTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
        } else {
          _tmpTag = null;
        }
        final BroadcastCardEntity.ActionButton _tmpActionButton;
        // Button present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
          _tmpActionButton = new BroadcastCardEntity.ActionButton();
          _tmpActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
          _tmpActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
          _tmpActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
        } else {
          _tmpActionButton = null;
        }
        final BroadcastCardEntity.BottomInfo _tmpBottom;
        // Bottom present if any of its three columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
          _tmpBottom = new BroadcastCardEntity.BottomInfo();
          _tmpBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
          _tmpBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
          _tmpBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
        } else {
          _tmpBottom = null;
        }
        final BroadcastCardEntity.DisappearStrategy _tmpDisappearStrategy;
        // Disappear strategy present unless both of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
          _tmpDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
          _tmpDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
          _tmpDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
        } else {
          _tmpDisappearStrategy = null;
        }
        _result = new BroadcastCardEntity();
        _result.mMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.mUid = _cursor.getString(_cursorIndexOfUid);
        _result.mRead = _cursor.getInt(_cursorIndexOfRead);
        _result.mSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        _result.mTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.mSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _result.mTtsText = _cursor.getString(_cursorIndexOfTtsText);
        _result.mDisappearTime = _cursor.getLong(_cursorIndexOfDisappearTime);
        _result.mText = _cursor.getString(_cursorIndexOfText);
        _result.mSubText = _cursor.getString(_cursorIndexOfSubText);
        _result.mMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.mMsgSubType = _cursor.getInt(_cursorIndexOfMsgSubType);
        _result.mLeftPicUrl = _cursor.getString(_cursorIndexOfLeftPicUrl);
        _result.mCouldCancel = _cursor.getInt(_cursorIndexOfCouldCancel);
        _result.mShowInMsgList = _cursor.getInt(_cursorIndexOfMShowInMsgList);
        _result.mSource = _cursor.getString(_cursorIndexOfSource);
        _result.mPosType = _cursor.getInt(_cursorIndexOfPosType);
        _result.mShowType = _cursor.getInt(_cursorIndexOfShowType);
        _result.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.mExpireTime = _cursor.getInt(_cursorIndexOfExpireTime);
        _result.mVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _result.mPortalType = _cursor.getInt(_cursorIndexOfPortalType);
        _result.mPortalUrl = _cursor.getString(_cursorIndexOfPortalUrl);
        _result.mUrgent = _cursor.getInt(_cursorIndexOfUrgent);
        _result.mPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _result.mRedirectType = _cursor.getInt(_cursorIndexOfRedirectType);
        _result.mAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _result.mBcType = _cursor.getInt(_cursorIndexOfBcType);
        _result.mH5Text = _cursor.getString(_cursorIndexOfH5Text);
        _result.mNeedPublicParams = _cursor.getInt(_cursorIndexOfNeedPublicParams);
        _result.mNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _result.mExtendValue = _cursor.getString(_cursorIndexOfExtendValue);
        _result.mOid = _cursor.getString(_cursorIndexOfOid);
        _result.mStatisticsContent = _cursor.getString(_cursorIndexOfStatisticsContent);
        // Converted inline: a non-zero has_read is true.
        _result.mHasRead = _cursor.getInt(_cursorIndexOfHasRead) != 0;
        _result.mTag = _tmpTag;
        _result.mActionButton = _tmpActionButton;
        _result.mBottom = _tmpBottom;
        _result.mDisappearStrategy = _tmpDisappearStrategy;
      } else {
        // Callers receive null rather than an exception when no card passes the filter.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether a row was found, none was found, or
      // mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
