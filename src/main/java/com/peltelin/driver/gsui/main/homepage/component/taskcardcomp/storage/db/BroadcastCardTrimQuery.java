/*
 * Prepares a reusable SQL delete that trims one uid's msg_type 0 cards by push time; the same uid
 * must be bound to all three placeholders.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BroadcastCardTrimQuery extends SharedSQLiteStatement {
    final BroadcastCardDaoImpl dao;

    BroadcastCardTrimQuery(BroadcastCardDaoImpl broadcastCardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = broadcastCardDaoImpl;
    }

    // Keeps only the five most recently pushed cards with msg_type 0 for the given uid.
    @Override
    public String createQuery() {
        // With eight matching rows, the count of 8 exceeds 5, and the newest-first subquery skips
        // five rows and returns the three oldest msg_ids, which are deleted; with five or fewer
        // rows, nothing is removed.
        return "DELETE FROM broadcastcard WHERE (SELECT count(msg_id) FROM broadcastcard WHERE msg_type  = 0 AND uid = ?) > 5 \nAND msg_id in (SELECT msg_id from broadcastcard WHERE msg_type  = 0 AND uid = ? ORDER BY pushTime DESC \nlimit (select count(msg_id) from broadcastcard WHERE msg_type  = 0 AND uid = ?) offset 5)";
    }
}
