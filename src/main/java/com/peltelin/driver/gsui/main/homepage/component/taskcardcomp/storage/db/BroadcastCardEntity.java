/*
 * Defines one broadcast card in two roles: the Gson model for an incoming push body and a Room row
 * in the table broadcastcard. Gson matches fields by @SerializedName, while Room maps them by
 * @ColumnInfo, so a JSON key and its column name often differ, as with is_read and read. Fields
 * with an alternate name accept both the snake_case and the camelCase key. The four nested objects
 * are @Embedded, so their fields are flattened into the same table under prefixed column names.
 * parse turns raw push text into an entity and stamps it with the current driver id.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.config.ImConfig;

import java.io.Serializable;

@Entity(tableName = "broadcastcard", indices = {@Index(value = "msg_type"), @Index(value = "msg_sub_type"), @Index(value = "pushTime"), @Index(value = "disappear_time"), @Index(value = "uid")})
public class BroadcastCardEntity implements Serializable {
    public static final int TYPE_PLAIN = 1;
    public static final int TYPE_ALT = 2;
    public static final int TYPE_TAGGED = 2;
    public static final int TYPE_PAID = 5;

    // Primary key, which Room requires to be non-null. Rows with the same msg_id collide, and the
    // result depends on the conflict strategy of the DAO that inserts them.
    @SerializedName("msg_id")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "msg_id")
    public String mMsgId;

    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    public String mUid;

    // Two read markers coexist: mHasRead is a boolean from has_read, and mRead is an int read from
    // the JSON key is_read and stored in the column read.
    @SerializedName("has_read")
    @ColumnInfo(name = "has_read")
    public boolean mHasRead;

    @SerializedName("is_read")
    @ColumnInfo(name = "read")
    public int mRead;

    @SerializedName("scene_type")
    @ColumnInfo(name = "scene_type")
    public int mSceneType;

    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String mTitle;

    @SerializedName("sub_title")
    @ColumnInfo(name = "sub_title")
    public String mSubTitle;

    @SerializedName("tts_text")
    @ColumnInfo(name = "tts_text")
    public String mTtsText;

    // Indexed together with msg_type, msg_sub_type, pushTime and uid, so queries that filter or
    // sort on these columns can use an index.
    @SerializedName("disappear_time")
    @ColumnInfo(name = "disappear_time")
    public long mDisappearTime;

    @SerializedName("text")
    @ColumnInfo(name = "text")
    public String mText;

    @SerializedName("sub_text")
    @ColumnInfo(name = "sub_text")
    public String mSubText;

    @SerializedName("msg_type")
    @ColumnInfo(name = "msg_type")
    public int mMsgType;

    @SerializedName("msg_sub_type")
    @ColumnInfo(name = "msg_sub_type")
    public int mMsgSubType;

    @SerializedName("left_pic_url")
    @ColumnInfo(name = "left_pic_url")
    public String mLeftPicUrl;

    @SerializedName("could_cancel")
    @ColumnInfo(name = "could_cancel")
    public int mCouldCancel;

    // This field has no @ColumnInfo, so Room still stores it but uses the field name
    // mShowInMsgList as the column name.
    @SerializedName("show_in_msg_list")
    public int mShowInMsgList;

    @SerializedName("source")
    @ColumnInfo(name = "source")
    public String mSource;

    @SerializedName("posType")
    @ColumnInfo(name = "posType")
    public int mPosType;

    // alternate lets Gson read either show_type or showType. If a body contains both keys, the one
    // read later overwrites the earlier value.
    @SerializedName(value = "show_type", alternate = "showType")
    @ColumnInfo(name = "showType")
    public int mShowType;

    @SerializedName(value = "push_time", alternate = "pushTime")
    @ColumnInfo(name = "pushTime")
    public long mPushTime;

    @SerializedName(value = "expire_time", alternate = "expireTime")
    @ColumnInfo(name = "expireTime")
    public int mExpireTime;

    @SerializedName("voiceUrl")
    @ColumnInfo(name = "voiceUrl")
    public String mVoiceUrl;

    @SerializedName(value = "portal_type", alternate = "portalType")
    @ColumnInfo(name = "portalType")
    public int mPortalType;

    @SerializedName(value = "portal_url", alternate = "portalUrl")
    @ColumnInfo(name = "portalUrl")
    public String mPortalUrl;

    @SerializedName("urgent")
    @ColumnInfo(name = "urgent")
    public int mUrgent;

    @SerializedName("picUrl")
    @ColumnInfo(name = "picUrl")
    public String mPicUrl;

    @SerializedName("redirect_type")
    @ColumnInfo(name = "redirect_type")
    public int mRedirectType;

    @SerializedName("announceType")
    @ColumnInfo(name = "announceType")
    public int mAnnounceType;

    @SerializedName("bc_type")
    @ColumnInfo(name = "bc_type")
    public int mBcType;

    @SerializedName("h5_text")
    @ColumnInfo(name = "h5_text")
    public String mH5Text;

    @SerializedName("needPublicParams")
    @ColumnInfo(name = "needPublicParams")
    public int mNeedPublicParams;

    @SerializedName("needShow")
    @ColumnInfo(name = "needShow")
    public int mNeedShow;

    @SerializedName("extendValue")
    @ColumnInfo(name = "extendValue")
    public String mExtendValue;

    @SerializedName("oid")
    @ColumnInfo(name = "oid")
    public String mOid;

    @SerializedName("statistics_content")
    @ColumnInfo(name = "statistics_content")
    public String mStatisticsContent;

    // When all of an embedded object's columns are null on read, Room leaves this field null. The
    // nested classes use prefixed column names such as tag_text and button_text, so their mText
    // fields do not clash with the outer text column.
    @Embedded
    @SerializedName("tag")
    public TagInfo2 mTag;

    @Embedded
    @SerializedName("action_button")
    public ActionButton mActionButton;

    @Embedded
    @SerializedName("bottom")
    public BottomInfo mBottom;

    @Embedded
    @SerializedName("disappear_strategy")
    public DisappearStrategy mDisappearStrategy;

    // Gson fills the fields first, then mUid is overwritten with the current driver id from
    // ImConfig, so any uid in the body is always replaced. Malformed JSON raises
    // JsonSyntaxException to the caller.
    public static BroadcastCardEntity parse(String broadcastBody) throws JsonSyntaxException {
        BroadcastCardEntity entity = new Gson().fromJson(broadcastBody, BroadcastCardEntity.class);
        // An empty or null body gives null, which the callers skip.
        if (entity == null) {
            return null;
        }
        entity.mUid = ImConfig.getInstance().getDriverId();
        return entity;
    }

    @Override
    public String toString() {
        // Prints every field, including the embedded objects, which use their own toString.
        return "BroadcastCardEntity{" +
                "mMsgId='" + mMsgId + '\'' +
                ", mUid='" + mUid + '\'' +
                ", mRead=" + mRead +
                ", mSceneType=" + mSceneType +
                ", mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mTtsText='" + mTtsText + '\'' +
                ", mDisappearTime=" + mDisappearTime +
                ", mText='" + mText + '\'' +
                ", mSubText='" + mSubText + '\'' +
                ", mMsgType=" + mMsgType +
                ", mMsgSubType=" + mMsgSubType +
                ", mLeftPicUrl='" + mLeftPicUrl + '\'' +
                ", mCouldCancel=" + mCouldCancel +
                ", mShowInMsgList=" + mShowInMsgList +
                ", mSource='" + mSource + '\'' +
                ", mPosType=" + mPosType +
                ", mShowType=" + mShowType +
                ", mPushTime=" + mPushTime +
                ", mExpireTime=" + mExpireTime +
                ", mVoiceUrl='" + mVoiceUrl + '\'' +
                ", mPortalType=" + mPortalType +
                ", mPortalUrl='" + mPortalUrl + '\'' +
                ", mUrgent=" + mUrgent +
                ", mPicUrl='" + mPicUrl + '\'' +
                ", mRedirectType=" + mRedirectType +
                ", mAnnounceType=" + mAnnounceType +
                ", mBcType=" + mBcType +
                ", mH5Text='" + mH5Text + '\'' +
                ", mNeedPublicParams=" + mNeedPublicParams +
                ", mNeedShow=" + mNeedShow +
                ", mExtendValue='" + mExtendValue + '\'' +
                ", mOid='" + mOid + '\'' +
                ", mStatisticsContent='" + mStatisticsContent + '\'' +
                ", mHasRead=" + mHasRead +
                ", mTag=" + mTag +
                ", mActionButton=" + mActionButton +
                ", mBottom=" + mBottom +
                ", mDisappearStrategy=" + mDisappearStrategy +
                '}';
    }

    // Tag data stored as the tag_text, tag_color and pic_url columns of the card row.
    public static class TagInfo2 {
        @SerializedName("text")
        @ColumnInfo(name = "tag_text")
        public String mText;

        @SerializedName("color")
        @ColumnInfo(name = "tag_color")
        public String mColor;

        @SerializedName("pic_url")
        @ColumnInfo(name = "pic_url")
        public String mPicUrl;
    }

    // Adds disappear_msg_id and disappear_type to the card row, separate from the top-level
    // disappear_time column.
    public static class DisappearStrategy {
        @SerializedName("disappear_msg_id")
        @ColumnInfo(name = "disappear_msg_id")
        public String mDisappearMsgId;

        @SerializedName("disappear_type")
        @ColumnInfo(name = "disappear_type")
        public int mDisappearType;

    }

    // Bottom text, link and type, stored under bottom_ prefixed columns.
    public static class BottomInfo {
        @SerializedName("text")
        @ColumnInfo(name = "bottom_text")
        public String mText;

        @SerializedName("url")
        @ColumnInfo(name = "bottom_url")
        public String mUrl;

        @SerializedName("type")
        @ColumnInfo(name = "bottom_type")
        public int mType;
    }

    // Button text, link and type, stored under button_ prefixed columns so they do not collide
    // with the bottom fields of the same names.
    public static class ActionButton {
        @SerializedName("text")
        @ColumnInfo(name = "button_text")
        public String mText;

        @SerializedName("url")
        @ColumnInfo(name = "button_url")
        public String mUrl;

        @SerializedName("type")
        @ColumnInfo(name = "button_type")
        public int mType;
    }
}
