/*
 * Declares the Room queries over the broadcastcard table. Every read is scoped to one uid and
 * returns rows newest first by pushTime; where curMonthAgo is passed, it also drops rows pushed
 * before it. Type 0 and all-card reads also keep rows whose disappear_time is 0. Type 1, type 2
 * and msg_id reads require a non-zero disappear_time later than currentTimeStamp. The LiveData
 * variants keep the timestamp given when they are called, so a card that expires later stays in
 * their lists until they are called again with a newer time. trimCards keeps the five newest type
 * 0 rows: with 8 such rows, offset 5 selects the 3 oldest for deletion.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

/**
 * DAO for broadcast card records
 */
@Dao
public interface BroadcastCardDao {

    // Insert
    @Insert(onConflict = 1)
    long insertCard(BroadcastCardEntity card);

    /**
     * Takes the entity itself with no uid or time arguments, so the uid and time filters of the
     * query methods do not apply here. insertCard, just above, uses onConflict 1, which is Room's
     * REPLACE strategy: inserting a card whose key already exists overwrites that row instead of
     * failing.
     */
    @androidx.room.Update
    void updateCard(BroadcastCardEntity entity);

    // Delete by type
    @Query("DELETE FROM broadcastcard WHERE msg_type = :msgType AND msg_sub_type = :msgSubType AND msg_type != 0 AND uid = :mUid")
    void deleteByType(int msgType, int msgSubType, String mUid);

    // Delete single card
    @Delete
    void deleteCard(BroadcastCardEntity card);

    // Query type 0 cards (limit 100)
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT 100")
    List<BroadcastCardEntity> queryType0Cards(long currentTimeStamp, long curMonthAgo, String mUid);
    
    // Query limited number of type 0 cards
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT :limit")
    List<BroadcastCardEntity> queryType0CardsLimited(long currentTimeStamp, long curMonthAgo, String mUid, int limit);

    // Query type 1 cards (observable)
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    LiveData<List<BroadcastCardEntity>> observeType1Cards(long currentTimeStamp, long curMonthAgo, String mUid);

    // Query type 1 cards (non-observable)
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    List<BroadcastCardEntity> queryType1Cards(long currentTimeStamp, long curMonthAgo, String mUid);
    
    // Query limited number of type 1 cards
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT :limit")
    List<BroadcastCardEntity> queryType1CardsLimited(long currentTimeStamp, long curMonthAgo, String mUid, int limit);

    // Query Type 2 cards
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 2 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    List<BroadcastCardEntity> queryType2Cards(long currentTimeStamp, long curMonthAgo, String mUid);
    
    // Query limited number of type 2 cards
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 2 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT :limit")
    List<BroadcastCardEntity> queryType2CardsLimited(long currentTimeStamp, long curMonthAgo, String mUid, int limit);

    // Query by msgId
    @Query("SELECT * FROM broadcastcard WHERE msg_id  = :msgId AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid LIMIT 1")
    BroadcastCardEntity queryCardByMsgId(String msgId, long currentTimeStamp, long curMonthAgo, String mUid);

    // Query all cards (observable)
    @Query("SELECT * FROM broadcastcard WHERE ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT :limit")
    LiveData<List<BroadcastCardEntity>> observeAllCardsLimited(long currentTimeStamp, long curMonthAgo, String mUid, int limit);
    
    // Query all cards (non-observable)
    @Query("SELECT * FROM broadcastcard WHERE ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT :limit")
    List<BroadcastCardEntity> queryAllCardsLimited(long currentTimeStamp, long curMonthAgo, String mUid, int limit);

    // Query type 0 cards by uid without the push time bound (limit 100)
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) AND uid = :mUid ORDER BY pushTime DESC LIMIT 100")
    List<BroadcastCardEntity> queryCardsByUid(long currentTimeStamp, String mUid);

    // Query all cards by uid (limit 100)
    @Query("SELECT * FROM broadcastcard WHERE uid = :mUid ORDER BY pushTime DESC LIMIT 100")
    List<BroadcastCardEntity> queryAllByUid(String mUid);

    /**
     * only keep 5 type 0 messages on device at most
     */
    @Query("DELETE FROM broadcastcard WHERE (SELECT count(msg_id) FROM broadcastcard WHERE msg_type  = 0 AND uid = :mUid) > 5 \n" +
            "AND msg_id in (SELECT msg_id from broadcastcard WHERE msg_type  = 0 AND uid = :mUid ORDER BY pushTime DESC \n" +
            "limit (select count(msg_id) from broadcastcard WHERE msg_type  = 0 AND uid = :mUid) offset 5)")
    void trimCards(String mUid);
}
