/*
 * Turns the rows of a broadcastcard result into BroadcastCardEntity objects as a Callable, so the
 * caller chooses the thread and the moment at which the read happens. call() gets a Cursor from
 * the owning BroadcastCardDaoImpl's database and the held statement, then resolves every
 * column index by name. It then walks the rows, building four optional nested objects (tag, action
 * button, bottom info, disappear strategy) before the flat entity fields. The cursor is closed in
 * a finally block on every path; the statement is touched again only from finalize, so its
 * lifetime follows the task object rather than a single call.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Query task that reads {@link BroadcastCardEntity} rows from a cursor. */
class BroadcastCardQueryTask implements Callable<List<BroadcastCardEntity>> {
    /**
     * Only its database field is read, in call(), so every call reads from that same database.
     */
    final BroadcastCardDaoImpl database;
    /**
     * Kept for the whole life of the task and passed unchanged to every call(), so repeated calls
     * reuse the same statement object.
     */
    final RoomSQLiteQuery statement;

    /**
     * Only stores both references; no database work happens until call() runs.
     */
    BroadcastCardQueryTask(BroadcastCardDaoImpl db,  RoomSQLiteQuery statement) {
        this.database = db;
        this.statement = statement;
    }

    /**
     * Runs when the garbage collector finalizes the task, not when call() finishes, so the timing
     * of this call on the statement is left to the collector; callers cannot rely on call() having
     * done it.
     */
    @Override
    protected void finalize() {
        statement.release();
    }

    /**
     * Each invocation builds a new cursor and a new list, so a list returned earlier is not
     * changed by later calls; an exception thrown while reading reaches the caller only after the
     * cursor has been closed.
     */
    @Override
    public List<BroadcastCardEntity> call() throws Exception {
        // The Cursor is obtained from the DAO's database together with the held
        // statement; the other two arguments are the same on every call.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database.database, statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so each row is then
            // read by index; because only names are used, the mapping does not depend on the order
            // of columns in the SELECT.
            int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            int _cursorIndexOfSceneType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scene_type");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfSubTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            int _cursorIndexOfTtsText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tts_text");
            int _cursorIndexOfDisappearTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_time");
            int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfSubText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_text");
            int _cursorIndexOfMsgType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            int _cursorIndexOfMsgSubType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sub_type");
            int _cursorIndexOfLeftPicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "left_pic_url");
            int _cursorIndexOfCouldCancel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "could_cancel");
            // This column is named mShowInMsgList, unlike the snake_case names around it, so the
            // lookup string must keep that exact spelling.
            int _cursorIndexOfShowInMsgList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mShowInMsgList");
            int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfPosType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "posType");
            int _cursorIndexOfShowType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
            int _cursorIndexOfPushTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            int _cursorIndexOfExpireTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            int _cursorIndexOfVoiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
            int _cursorIndexOfPortalType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portalType");
            int _cursorIndexOfPortalUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portalUrl");
            int _cursorIndexOfUrgent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
            int _cursorIndexOfPicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
            int _cursorIndexOfRedirectType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_type");
            int _cursorIndexOfAnnounceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "announceType");
            int _cursorIndexOfBcType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bc_type");
            int _cursorIndexOfH5Text = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "h5_text");
            int _cursorIndexOfNeedPublicParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needPublicParams");
            int _cursorIndexOfNeedShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needShow");
            int _cursorIndexOfExtendValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extendValue");
            int _cursorIndexOfOid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
            int _cursorIndexOfStatisticsContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_content");
            int _cursorIndexOfHasRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
            // The tag, button, bottom and disappear columns are stored flat in the row; the loop
            // below gathers them into nested objects.
            int _cursorIndexOfMColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
            int _cursorIndexOfMText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag_text");
            int _cursorIndexOfMPicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pic_url");
            int _cursorIndexOfMType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
            int _cursorIndexOfMText_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
            int _cursorIndexOfMUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "button_url");
            int _cursorIndexOfMType_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_type");
            int _cursorIndexOfMText_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_text");
            int _cursorIndexOfMUrl_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_url");
            int _cursorIndexOfMDisappearMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_msg_id");
            int _cursorIndexOfMDisappearType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "disappear_type");
            // Sized from the cursor's row count so the list never has to grow; an empty result
            // gives an empty list, never null.
            final List<BroadcastCardEntity> _result = new ArrayList<BroadcastCardEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BroadcastCardEntity.TagInfo2 _tmpMTag;
                // A nested object is created only if at least one of its columns is non-NULL; when
                // all three tag columns are NULL, mTag stays null. Example: a row with tag_text
                // set but tag_color and pic_url NULL still yields a TagInfo2, and each of the NULL
                // columns is read on its own.
                if (!(_cursor.isNull(_cursorIndexOfMColor) && _cursor.isNull(_cursorIndexOfMText) && _cursor.isNull(_cursorIndexOfMPicUrl))) {
                    _tmpMTag = new BroadcastCardEntity.TagInfo2();
                    _tmpMTag.mColor = _cursor.getString(_cursorIndexOfMColor);
                    _tmpMTag.mText = _cursor.getString(_cursorIndexOfMText);
                    _tmpMTag.mPicUrl = _cursor.getString(_cursorIndexOfMPicUrl);
                } else {
                    _tmpMTag = null;
                }
                final BroadcastCardEntity.ActionButton _tmpMActionButton;
                // The action button follows the same rule. button_type is read with getInt, so
                // when only the text or url is present, the type field gets whatever getInt
                // returns for a NULL column.
                if (!(_cursor.isNull(_cursorIndexOfMType) && _cursor.isNull(_cursorIndexOfMText_1) && _cursor.isNull(_cursorIndexOfMUrl))) {
                    _tmpMActionButton = new BroadcastCardEntity.ActionButton();
                    _tmpMActionButton.mType = _cursor.getInt(_cursorIndexOfMType);
                    _tmpMActionButton.mText = _cursor.getString(_cursorIndexOfMText_1);
                    _tmpMActionButton.mUrl = _cursor.getString(_cursorIndexOfMUrl);
                } else {
                    _tmpMActionButton = null;
                }
                final BroadcastCardEntity.BottomInfo _tmpMBottom;
                // The bottom block uses the same all-NULL test on the bottom_* columns; their
                // index variables carry _1 and _2 suffixes to keep them apart from the button
                // ones.
                if (!(_cursor.isNull(_cursorIndexOfMType_1) && _cursor.isNull(_cursorIndexOfMText_2) && _cursor.isNull(_cursorIndexOfMUrl_1))) {
                    _tmpMBottom = new BroadcastCardEntity.BottomInfo();
                    _tmpMBottom.mType = _cursor.getInt(_cursorIndexOfMType_1);
                    _tmpMBottom.mText = _cursor.getString(_cursorIndexOfMText_2);
                    _tmpMBottom.mUrl = _cursor.getString(_cursorIndexOfMUrl_1);
                } else {
                    _tmpMBottom = null;
                }
                final BroadcastCardEntity.DisappearStrategy _tmpMDisappearStrategy;
                // The disappear strategy has only two columns, so both must be NULL for
                // mDisappearStrategy to be null.
                if (!(_cursor.isNull(_cursorIndexOfMDisappearMsgId) && _cursor.isNull(_cursorIndexOfMDisappearType))) {
                    _tmpMDisappearStrategy = new BroadcastCardEntity.DisappearStrategy();
                    _tmpMDisappearStrategy.mDisappearMsgId = _cursor.getString(_cursorIndexOfMDisappearMsgId);
                    _tmpMDisappearStrategy.mDisappearType = _cursor.getInt(_cursorIndexOfMDisappearType);
                } else {
                    _tmpMDisappearStrategy = null;
                }
                // The flat fields are filled in only after the four nested objects are built; the
                // nested objects are attached to the entity at the end.
                final BroadcastCardEntity _item = new BroadcastCardEntity();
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
                _item.mShowInMsgList = _cursor.getInt(_cursorIndexOfShowInMsgList);
                _item.mSource = _cursor.getString(_cursorIndexOfSource);
                _item.mPosType = _cursor.getInt(_cursorIndexOfPosType);
                _item.mShowType = _cursor.getInt(_cursorIndexOfShowType);
                _item.mPushTime = _cursor.getLong(_cursorIndexOfPushTime);
                // expireTime is read with getInt, while pushTime and disappear_time above are read
                // with getLong.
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
                // has_read is stored as an integer, and any non-zero value maps to true. Example:
                // 0 gives false, while 1 or 2 give true.
                _item.mHasRead = _tmp != 0;
                _item.mTag = _tmpMTag;
                _item.mActionButton = _tmpMActionButton;
                _item.mBottom = _tmpMBottom;
                _item.mDisappearStrategy = _tmpMDisappearStrategy;
                _result.add(_item);
            }
            // The list holds plain objects whose values were already copied out of the cursor, so
            // it stays usable after the cursor is closed below.
            return _result;
        } finally {
            // Runs on both normal return and exception, so this method never leaves the cursor
            // open.
            _cursor.close();
        }
    }
}
