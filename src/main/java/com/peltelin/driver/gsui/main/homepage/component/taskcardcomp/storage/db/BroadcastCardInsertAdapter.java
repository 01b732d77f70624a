/*
 * Turns a BroadcastCardEntity into the 46 parameters of an INSERT OR REPLACE on the broadcastcard
 * table so Room can store cards. createQuery gives the statement text, and Room calls bind for
 * each entity before running it. The column order in createQuery and the indexes in bind must
 * match exactly, as every value is placed by position. Nested tag, action button, bottom and
 * disappear-strategy objects are spread over flat columns instead of being stored as separate
 * rows.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class BroadcastCardInsertAdapter extends EntityInsertionAdapter<BroadcastCardEntity> {
    final BroadcastCardDaoImpl dao;

    /**
     * Hands the database to Room's insertion adapter base, which prepares the statement from
     * createQuery.
     */
    BroadcastCardInsertAdapter(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = broadcastCardDaoImpl;
    }

    /**
     * Uses the same numbering as the update adapter's first 46 parameters but has no WHERE key. A
     * new column therefore has to be added here, in createQuery, and in the update adapter.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, BroadcastCardEntity broadcastCardEntity) {
        BroadcastCardEntity.TagInfo2 tagInfo2;
        BroadcastCardEntity.ActionButton actionButton;
        BroadcastCardEntity.BottomInfo bottomInfo;
        BroadcastCardEntity.DisappearStrategy disappearStrategy;
        // A null reference cannot go through bindString, so each nullable string picks bindNull or
        // bindString; a null mMsgId therefore binds NULL as the key value.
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
        // Numeric fields skip the null check and go in through bindLong, so these columns always
        // get a number and never NULL.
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
        // mHasRead becomes 1 or 0, the usual SQLite encoding of a boolean.
        statement.bindLong(35, broadcastCardEntity.mHasRead ? 1 : 0);
        // Tag color, text and picture url land in three adjacent columns; a null mTag writes NULL
        // to all three explicitly, because every column is listed in the insert.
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
        // With a button present, its numeric type is bound even when its text and url are null.
        // Without one, all three button columns are NULL, which keeps a missing button apart from
        // a button of type 0.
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
        // Bottom info mirrors the button layout across placeholders 42 to 44.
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
        // The disappear strategy id and type fill placeholders 45 and 46, the last ones in the
        // insert.
        if (broadcastCardEntity.mDisappearStrategy != null) {
            disappearStrategy = broadcastCardEntity.mDisappearStrategy;
            if (disappearStrategy.mDisappearMsgId == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, disappearStrategy.mDisappearMsgId);
            }
            statement.bindLong(46, disappearStrategy.mDisappearType);
            // Returning here skips the null binds below, so those only run when mDisappearStrategy
            // is null.
            return;
        }
        statement.bindNull(45);
        statement.bindNull(46);
    }

    /**
     * With INSERT OR REPLACE, a row that clashes with an existing one on a primary key or unique
     * constraint replaces the old row. Re-inserting a card whose key is already stored overwrites
     * it instead of failing.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `broadcastcard` (`msg_id`,`uid`,`read`,`scene_type`,`title`,`sub_title`,`tts_text`,`disappear_time`,`text`,`sub_text`,`msg_type`,`msg_sub_type`,`left_pic_url`,`could_cancel`,`mShowInMsgList`,`source`,`posType`,`showType`,`pushTime`,`expireTime`,`voiceUrl`,`portalType`,`portalUrl`,`urgent`,`picUrl`,`redirect_type`,`announceType`,`bc_type`,`h5_text`,`needPublicParams`,`needShow`,`extendValue`,`oid`,`statistics_content`,`has_read`,`tag_color`,`tag_text`,`pic_url`,`button_type`,`button_text`,`button_url`,`bottom_type`,`bottom_text`,`bottom_url`,`disappear_msg_id`,`disappear_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
