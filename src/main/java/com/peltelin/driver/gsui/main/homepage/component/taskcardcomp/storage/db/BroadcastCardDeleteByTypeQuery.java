/*
 * Prepares a reusable delete of one uid's broadcast cards matching a msg_type and msg_sub_type,
 * bound in that order as three parameters; rows with msg_type 0 are never removed by it.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BroadcastCardDeleteByTypeQuery extends SharedSQLiteStatement {
    final BroadcastCardDaoImpl dao;

    BroadcastCardDeleteByTypeQuery(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = broadcastCardDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM broadcastcard WHERE msg_type = ? AND msg_sub_type = ? AND msg_type != 0 AND uid = ?";
    }
}
