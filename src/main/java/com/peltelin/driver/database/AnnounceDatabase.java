/*
 * Holds the column names of the announcement table and a lazily made singleton. The column
 * constants match the names in RideDatabaseHelper's announce create statement. Its upgrade steps
 * read readFlag, bcType, h5Txt, msgId and extendValue from here to build ALTER TABLE statements,
 * so renaming a constant changes the upgrade SQL. The instance keeps no state, and the context
 * passed in is never stored.
 */
package com.peltelin.driver.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.BaseColumns;

import com.peltelin.driver.sdk.util.CommonConstants;

/**
 * <p>Description:公告数据库</p>
 */
public final class AnnounceDatabase implements CommonConstants {
    /**
     * <p>Description:实例<p>
     */
    @SuppressLint("StaticFieldLeak")
    private static AnnounceDatabase instance;

    /**
     * <p>Description:公告数据库列名<p>
     */
    public interface AnnounceColumns extends BaseColumns {
        /**
         * <p>Description:did<p>
         */
        String did = "did";
        /**
         * <p>Description:type 消息类型<p>
         */
        String type = "type";
        /**
         * <p>Description:portalType<p>
         */
        String portalType = "portal_type";
        /**
         * <p>Description:push_time<p>
         */
        String pushTime = "push_time";
        /**
         * <p>Description:expire_time<p>
         */
        String expireTime = "expire_time";
        /**
         * <p>Description:read<p>
         */
        String read = "read";
        /**
         * <p>Description:data<p>
         */
        String data = "data";
        /**
         * <p>Description:readFlag 已读标记<p>
         */
        String readFlag = "read_flag";
        /**
         * <p>Description:bcType 广播类型<p>
         */
        String bcType = "bc_type";
        /**
         * <p>Description:h5Txt<p>
         */
        String h5Txt = "h5_txt";

        /**
         * extend_value and msg_id are added to existing databases by the upgrade steps for
         * versions below 27 and 26. New files get them from the create statement.
         */
        String extendValue = "extend_value";

        String msgId = "msg_id";
    }

    /**
     * <p>Description:构造方法<p>
     * @param context 上下文环境
     */
    private AnnounceDatabase(final Context context) {
        super();
        // ignore
    }

    /**
     * <p>Description:getInstance<p>
     * @param context 上下文环境
     * @return 公告数据库实例
     */
    public static synchronized AnnounceDatabase getInstance(final Context context) {
        // getInstance is synchronized, so concurrent first calls create only one instance; every
        // later call returns it and ignores its context argument.
        if (instance == null) {
            instance = new AnnounceDatabase(context);
        }
        return instance;
    }

}
