/*
 * Room data-access interface for the track table: inserts return the new row ids, deletes return
 * the count of removed rows, and phone lookups cap results with LIMIT.
 */
package com.peltelin.driver.ntrack;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {
  public static final int NO_ID = -1;

  @Insert
  long[] insertAll(List<Track> list);

  @Insert
  long insert(Track track);

  @Query("DELETE  FROM track")
  int deleteAll();

  /**
   * Removes every row whose id is at or below the argument; e.g. 40 deletes all rows with id up to
   * and including 40.
   */
  @Query("DELETE  FROM track WHERE id <= :lastOldestId")
  int deleteUpToId(long lastOldestId);

  @Query("SELECT * FROM track  WHERE phone == :phone LIMIT 1")
  Track findFirstByPhone(String phone);

  @Query("SELECT * FROM track  WHERE phone == :phone LIMIT :limit")
  List<Track> findByPhone(String phone, long limit);
}
