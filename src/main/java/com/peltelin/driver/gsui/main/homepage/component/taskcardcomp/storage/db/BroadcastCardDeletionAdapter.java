/*
 * Deletes broadcastcard rows by message id: createQuery supplies the statement with one
 * placeholder, and bind fills it from each entity's mMsgId.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class BroadcastCardDeletionAdapter extends EntityDeletionOrUpdateAdapter<BroadcastCardEntity> {
    final BroadcastCardDaoImpl daoImpl;

    BroadcastCardDeletionAdapter(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.daoImpl = broadcastCardDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `broadcastcard` WHERE `msg_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, BroadcastCardEntity broadcastCardEntity) {
        // A null id is bound as SQL NULL. Because `msg_id = NULL` is never true in SQL, such an
        // entity deletes no rows.
        if (broadcastCardEntity.mMsgId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, broadcastCardEntity.mMsgId);
        }
    }
}
