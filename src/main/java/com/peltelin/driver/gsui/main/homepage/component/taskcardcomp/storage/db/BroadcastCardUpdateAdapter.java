/*
 * Maps a BroadcastCardEntity onto one parameterized SQL UPDATE so Room can rewrite an existing
 * broadcastcard row keyed by its message id. createQuery supplies the statement text, and bind
 * fills its 47 placeholders from the entity. The first 46 placeholders follow the SET column list
 * in order, spreading the nested tag, action button, bottom and disappear-strategy objects over
 * plain columns, and the last one feeds the WHERE clause. The two methods must stay in step,
 * because binding is purely positional and nothing checks column names.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class BroadcastCardUpdateAdapter extends EntityDeletionOrUpdateAdapter<BroadcastCardEntity> {
    final BroadcastCardDaoImpl dao;

    BroadcastCardUpdateAdapter(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = broadcastCardDaoImpl;
    }

    /**
     * Each index is the 1-based position of a placeholder in createQuery, so inserting a column
     * means renumbering every later bind, including the WHERE key at 47.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, BroadcastCardEntity broadcastCardEntity) {
        BroadcastCardEntity.TagInfo2 tagInfo2;
        BroadcastCardEntity.ActionButton actionButton;
        BroadcastCardEntity.BottomInfo bottomInfo;
        BroadcastCardEntity.DisappearStrategy disappearStrategy;
        // Nullable strings go through bindNull, since Android's bindString does not accept a null
        // value.
        if (broadcastCardEntity.mMsgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, broadcastCardEntity.mMsgId);
        }
        if (broadcastCardEntity.mUid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, broadcastCardEntity.mUid);
        }
        // Numeric fields are bound with bindLong and no null branch, so these columns always
        // receive a number; int values widen to long without loss.
        statement.bindLong(3, broadcastCardEntity.mRead);
        statement.bindLong(4, broadcastCardEntity.mSceneType);
        if (broadcastCardEntity.mTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, broadcastCardEntity.mTitle);
        }
        if (broadcastCardEntity.mSubTitle == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, broadcastCardEntity.mSubTitle);
        }
        if (broadcastCardEntity.mTtsText == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, broadcastCardEntity.mTtsText);
        }
        statement.bindLong(8, broadcastCardEntity.mDisappearTime);
        if (broadcastCardEntity.mText == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, broadcastCardEntity.mText);
        }
        if (broadcastCardEntity.mSubText == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, broadcastCardEntity.mSubText);
        }
        statement.bindLong(11, broadcastCardEntity.mMsgType);
        statement.bindLong(12, broadcastCardEntity.mMsgSubType);
        if (broadcastCardEntity.mLeftPicUrl == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, broadcastCardEntity.mLeftPicUrl);
        }
        statement.bindLong(14, broadcastCardEntity.mCouldCancel);
        statement.bindLong(15, broadcastCardEntity.mShowInMsgList);
        if (broadcastCardEntity.mSource == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, broadcastCardEntity.mSource);
        }
        statement.bindLong(17, broadcastCardEntity.mPosType);
        statement.bindLong(18, broadcastCardEntity.mShowType);
        statement.bindLong(19, broadcastCardEntity.mPushTime);
        statement.bindLong(20, broadcastCardEntity.mExpireTime);
        if (broadcastCardEntity.mVoiceUrl == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, broadcastCardEntity.mVoiceUrl);
        }
        statement.bindLong(22, broadcastCardEntity.mPortalType);
        if (broadcastCardEntity.mPortalUrl == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, broadcastCardEntity.mPortalUrl);
        }
        statement.bindLong(24, broadcastCardEntity.mUrgent);
        if (broadcastCardEntity.mPicUrl == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, broadcastCardEntity.mPicUrl);
        }
        statement.bindLong(26, broadcastCardEntity.mRedirectType);
        statement.bindLong(27, broadcastCardEntity.mAnnounceType);
        statement.bindLong(28, broadcastCardEntity.mBcType);
        if (broadcastCardEntity.mH5Text == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, broadcastCardEntity.mH5Text);
        }
        statement.bindLong(30, broadcastCardEntity.mNeedPublicParams);
        statement.bindLong(31, broadcastCardEntity.mNeedShow);
        if (broadcastCardEntity.mExtendValue == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, broadcastCardEntity.mExtendValue);
        }
        if (broadcastCardEntity.mOid == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, broadcastCardEntity.mOid);
        }
        if (broadcastCardEntity.mStatisticsContent == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, broadcastCardEntity.mStatisticsContent);
        }
        // SQLite has no boolean type, so mHasRead is stored as 1 for true and 0 for false.
        statement.bindLong(35, broadcastCardEntity.mHasRead ? 1 : 0);
        // The nested tag is flattened into three columns; when mTag itself is null all three are
        // written as NULL, so an update clears any tag values the row held before.
        if (broadcastCardEntity.mTag != null) {
            tagInfo2 = broadcastCardEntity.mTag;
            if (tagInfo2.mColor == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, tagInfo2.mColor);
            }
            if (tagInfo2.mText == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, tagInfo2.mText);
            }
            if (tagInfo2.mPicUrl == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, tagInfo2.mPicUrl);
            }
        } else {
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
        }
        // The button type is bound as a number only while the button exists; without a button,
        // placeholder 39 gets NULL rather than 0, so a missing button and a real type 0 stay
        // distinguishable.
        if (broadcastCardEntity.mActionButton != null) {
            actionButton = broadcastCardEntity.mActionButton;
            statement.bindLong(39, actionButton.mType);
            if (actionButton.mText == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, actionButton.mText);
            }
            if (actionButton.mUrl == null) {
                statement.bindNull(41);
            } else {
                statement.bindString(41, actionButton.mUrl);
            }
        } else {
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
        }
        // Bottom info follows the same pattern as the button: its type at 42 and its text and url
        // at 43 and 44, with all three NULL when mBottom is absent.
        if (broadcastCardEntity.mBottom != null) {
            bottomInfo = broadcastCardEntity.mBottom;
            statement.bindLong(42, bottomInfo.mType);
            if (bottomInfo.mText == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, bottomInfo.mText);
            }
            if (bottomInfo.mUrl == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, bottomInfo.mUrl);
            }
        } else {
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
        }
        // The disappear strategy fills placeholders 45 and 46, and a missing strategy nulls both,
        // just as the tag and button blocks do.
        if (broadcastCardEntity.mDisappearStrategy != null) {
            disappearStrategy = broadcastCardEntity.mDisappearStrategy;
            if (disappearStrategy.mDisappearMsgId == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, disappearStrategy.mDisappearMsgId);
            }
            statement.bindLong(46, disappearStrategy.mDisappearType);
        } else {
            statement.bindNull(45);
            statement.bindNull(46);
        }
        // Placeholder 47 is the WHERE key, so mMsgId is bound a second time. For msg_id "m1", the
        // row whose msg_id is "m1" is rewritten and its key set to the same value. A null id binds
        // NULL, and since msg_id = NULL is never true in SQL, no row changes.
        if (broadcastCardEntity.mMsgId == null) {
            statement.bindNull(47);
        } else {
            statement.bindString(47, broadcastCardEntity.mMsgId);
        }
    }

    /**
     * UPDATE OR ABORT makes a constraint conflict abort this statement and undo its own changes.
     * The column order here is what the indexes in bind count against.
     */
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `broadcastcard` SET `msg_id` = ?,`uid` = ?,`read` = ?,`scene_type` = ?,`title` = ?,`sub_title` = ?,`tts_text` = ?,`disappear_time` = ?,`text` = ?,`sub_text` = ?,`msg_type` = ?,`msg_sub_type` = ?,`left_pic_url` = ?,`could_cancel` = ?,`mShowInMsgList` = ?,`source` = ?,`posType` = ?,`showType` = ?,`pushTime` = ?,`expireTime` = ?,`voiceUrl` = ?,`portalType` = ?,`portalUrl` = ?,`urgent` = ?,`picUrl` = ?,`redirect_type` = ?,`announceType` = ?,`bc_type` = ?,`h5_text` = ?,`needPublicParams` = ?,`needShow` = ?,`extendValue` = ?,`oid` = ?,`statistics_content` = ?,`has_read` = ?,`tag_color` = ?,`tag_text` = ?,`pic_url` = ?,`button_type` = ?,`button_text` = ?,`button_url` = ?,`bottom_type` = ?,`bottom_text` = ?,`bottom_url` = ?,`disappear_msg_id` = ?,`disappear_type` = ? WHERE `msg_id` = ?";
    }
}
