/*
 * Runs a prepared Room query against the DAO's database and turns each result row into a
 * BroadcastCardEntity, with four nested objects rebuilt from their own groups of columns. The DAO
 * and the query are supplied at construction. call(), from Callable, so the work can be handed to
 * an executor, delegates to queryAll(). queryAll() opens a cursor, resolves every column index by
 * name once, copies each row field by field into a new entity, and always closes the cursor. The
 * query is not released after a run, only in finalize, so the same instance can be called more
 * than once.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each call runs the held query again and builds a fresh list, so results from an earlier call are
 * never shared or updated.
 */
class BroadcastCardQuery implements Callable<List<BroadcastCardEntity>> {
    /**
     * Owning DAO; only its database field is used, as the target the cursor is opened on.
     */
    final BroadcastCardDaoImpl database;
    /**
     * Query run by every call; it stays usable until finalize releases it.
     */
    final RoomSQLiteQuery query;

    BroadcastCardQuery(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = broadcastCardDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<BroadcastCardEntity> call() throws Exception {
        // Any exception from queryAll, including a missing column, propagates unchanged to whoever
        // runs the Callable.
        return queryAll();
    }

    @Override
    protected void finalize() {
        // Releases the query's statement resources only when this object is garbage collected, not
        // when a call finishes.
        this.query.release();
    }

    /**
     * An empty result gives an empty list. If any expected column is absent from the result set,
     * getColumnIndexOrThrow throws before any row is read, so no partial list is ever returned.
     */
    public List<BroadcastCardEntity> queryAll() throws Exception {
        // Per-row holders for the nested objects, reassigned on every iteration so one row's
        // values never carry into the next.
        BroadcastCardEntity.TagInfo2 tagInfo;
        BroadcastCardEntity.ActionButton actionButton;
        BroadcastCardEntity.BottomInfo bottomInfo;
        BroadcastCardEntity.DisappearStrategy disappearStrategy;
        // Passing false keeps the live cursor instead of a copied one, and null means the query
        // runs without a cancellation signal.
        Cursor query2 = DBUtil.query(database.database, this.query, false, null);
        try {
            // Indexes are looked up by column name once, so the query's column order does not
            // matter, only that every name is present.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "msg_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "uid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "read");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "scene_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "sub_title");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "tts_text");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "disappear_time");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "text");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "sub_text");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "msg_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "msg_sub_type");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "left_pic_url");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "could_cancel");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "mShowInMsgList");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "posType");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "showType");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "pushTime");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "expireTime");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "voiceUrl");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "portalType");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "portalUrl");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "urgent");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "picUrl");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "redirect_type");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "announceType");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "bc_type");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "h5_text");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "needPublicParams");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "needShow");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "extendValue");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "oid");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "statistics_content");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "has_read");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "tag_color");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query2, "tag_text");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query2, "pic_url");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query2, "button_type");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query2, "button_text");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query2, "button_url");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query2, "bottom_type");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query2, "bottom_text");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query2, "bottom_url");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query2, "disappear_msg_id");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query2, "disappear_type");
            // Pre-sized to the row count; the list is raw-typed but only BroadcastCardEntity
            // objects are ever added.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                // An embedded object stays null when all of its columns are null.
                if (query2.isNull(columnIndexOrThrow36) && query2.isNull(columnIndexOrThrow37) && query2.isNull(columnIndexOrThrow38)) {
                    // Example: if tag_color, tag_text and pic_url are all null, mTag ends up null.
                    // If only tag_text is set, a TagInfo2 is created whose colour and picture
                    // fields are null.
                    tagInfo = null;
                } else {
                    tagInfo = new BroadcastCardEntity.TagInfo2();
                    tagInfo.mColor = query2.getString(columnIndexOrThrow36);
                    tagInfo.mText = query2.getString(columnIndexOrThrow37);
                    tagInfo.mPicUrl = query2.getString(columnIndexOrThrow38);
                }
                // The same all-null rule applies to the button: any one of button_type,
                // button_text or button_url being non-null is enough to create an ActionButton.
                if (query2.isNull(columnIndexOrThrow39) && query2.isNull(columnIndexOrThrow40) && query2.isNull(columnIndexOrThrow41)) {
                    actionButton = null;
                } else {
                    actionButton = new BroadcastCardEntity.ActionButton();
                    actionButton.mType = query2.getInt(columnIndexOrThrow39);
                    actionButton.mText = query2.getString(columnIndexOrThrow40);
                    actionButton.mUrl = query2.getString(columnIndexOrThrow41);
                }
                // The bottom block follows the same rule over bottom_type, bottom_text and
                // bottom_url.
                if (query2.isNull(columnIndexOrThrow42) && query2.isNull(columnIndexOrThrow43) && query2.isNull(columnIndexOrThrow44)) {
                    bottomInfo = null;
                } else {
                    bottomInfo = new BroadcastCardEntity.BottomInfo();
                    bottomInfo.mType = query2.getInt(columnIndexOrThrow42);
                    bottomInfo.mText = query2.getString(columnIndexOrThrow43);
                    bottomInfo.mUrl = query2.getString(columnIndexOrThrow44);
                }
                // DisappearStrategy has only two columns, so both disappear_msg_id and
                // disappear_type must be null for it to stay null.
                if (query2.isNull(columnIndexOrThrow45) && query2.isNull(columnIndexOrThrow46)) {
                    disappearStrategy = null;
                } else {
                    disappearStrategy = new BroadcastCardEntity.DisappearStrategy();
                    disappearStrategy.mDisappearMsgId = query2.getString(columnIndexOrThrow45);
                    disappearStrategy.mDisappearType = query2.getInt(columnIndexOrThrow46);
                }
                // The four nested holders must be settled before this point, because they are
                // attached to the entity after the scalar fields are copied.
                BroadcastCardEntity broadcastCardEntity = new BroadcastCardEntity();
                broadcastCardEntity.mMsgId = query2.getString(columnIndexOrThrow);
                broadcastCardEntity.mUid = query2.getString(columnIndexOrThrow2);
                broadcastCardEntity.mRead = query2.getInt(columnIndexOrThrow3);
                broadcastCardEntity.mSceneType = query2.getInt(columnIndexOrThrow4);
                broadcastCardEntity.mTitle = query2.getString(columnIndexOrThrow5);
                broadcastCardEntity.mSubTitle = query2.getString(columnIndexOrThrow6);
                broadcastCardEntity.mTtsText = query2.getString(columnIndexOrThrow7);
                // disappear_time is read as a long, as is pushTime below; the other numeric flags
                // and types are read as int.
                broadcastCardEntity.mDisappearTime = query2.getLong(columnIndexOrThrow8);
                broadcastCardEntity.mText = query2.getString(columnIndexOrThrow9);
                broadcastCardEntity.mSubText = query2.getString(columnIndexOrThrow10);
                broadcastCardEntity.mMsgType = query2.getInt(columnIndexOrThrow11);
                broadcastCardEntity.mMsgSubType = query2.getInt(columnIndexOrThrow12);
                broadcastCardEntity.mLeftPicUrl = query2.getString(columnIndexOrThrow13);
                broadcastCardEntity.mCouldCancel = query2.getInt(columnIndexOrThrow14);
                broadcastCardEntity.mShowInMsgList = query2.getInt(columnIndexOrThrow15);
                broadcastCardEntity.mSource = query2.getString(columnIndexOrThrow16);
                broadcastCardEntity.mPosType = query2.getInt(columnIndexOrThrow17);
                broadcastCardEntity.mShowType = query2.getInt(columnIndexOrThrow18);
                broadcastCardEntity.mPushTime = query2.getLong(columnIndexOrThrow19);
                broadcastCardEntity.mExpireTime = query2.getInt(columnIndexOrThrow20);
                broadcastCardEntity.mVoiceUrl = query2.getString(columnIndexOrThrow21);
                broadcastCardEntity.mPortalType = query2.getInt(columnIndexOrThrow22);
                broadcastCardEntity.mPortalUrl = query2.getString(columnIndexOrThrow23);
                broadcastCardEntity.mUrgent = query2.getInt(columnIndexOrThrow24);
                broadcastCardEntity.mPicUrl = query2.getString(columnIndexOrThrow25);
                broadcastCardEntity.mRedirectType = query2.getInt(columnIndexOrThrow26);
                broadcastCardEntity.mAnnounceType = query2.getInt(columnIndexOrThrow27);
                broadcastCardEntity.mBcType = query2.getInt(columnIndexOrThrow28);
                broadcastCardEntity.mH5Text = query2.getString(columnIndexOrThrow29);
                broadcastCardEntity.mNeedPublicParams = query2.getInt(columnIndexOrThrow30);
                broadcastCardEntity.mNeedShow = query2.getInt(columnIndexOrThrow31);
                broadcastCardEntity.mExtendValue = query2.getString(columnIndexOrThrow32);
                broadcastCardEntity.mOid = query2.getString(columnIndexOrThrow33);
                broadcastCardEntity.mStatisticsContent = query2.getString(columnIndexOrThrow34);
                // has_read is stored as an integer, so any non-zero value such as 1 or 2 becomes
                // true, and 0 becomes false.
                broadcastCardEntity.mHasRead = query2.getInt(columnIndexOrThrow35) != 0;
                // Null holders from above are stored as they are, so readers of mTag,
                // mActionButton, mBottom and mDisappearStrategy must handle null.
                broadcastCardEntity.mTag = tagInfo;
                broadcastCardEntity.mActionButton = actionButton;
                broadcastCardEntity.mBottom = bottomInfo;
                broadcastCardEntity.mDisappearStrategy = disappearStrategy;
                arrayList.add(broadcastCardEntity);
            }
            // Rows appear in the order the cursor returned them, so any sorting comes only from
            // the query itself.
            return arrayList;
        } finally {
            // Runs on both the normal return and any exception thrown by a cursor getter, so the
            // cursor is never left open.
            query2.close();
        }
    }
}
