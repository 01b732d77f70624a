/*
 * Checks a round trip through the track DAO on the app's Room database. point builds a minimal
 * Track for a phone and track id, with a set longitude and order status 4. Three points are
 * inserted, two for "138" and one for "139". Reading back "138" gives both in insertion order,
 * deleting up to the second returned id removes exactly those two, and the "139" point survives.
 * All database work runs on a single-thread executor, and get() rethrows any assertion failure
 * from it.
 */
package com.peltelin.driver.ntrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.sdk.db.DriverDatabase;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackStoreTest {

  private static Track point(String phone, String trackId, double lng) {
    Track track = new Track();
    track.phone = phone;
    // The last argument comes back as orderStatus, which the test reads as 4.
    track.orderInfo = new Track.OrderInfo(0, trackId, 4);
    track.gps = new Track.Gps();
    track.gps.lng = lng;
    track.acceleration = new Track.Acceleration();
    return track;
  }

  /** Stored points come back for their driver, and an upload's cut-off id removes them. */
  @Test
  public void pointsAreKeptUntilTheUploadedOnesAreDeleted() throws Exception {
    // Room refuses the main thread, as the app's track executor does not use it
    Executors.newSingleThreadExecutor().submit(() -> {
      TrackDao dao = DriverDatabase.getInstance().trackDao();
      long[] ids = dao.insertAll(Arrays.asList(
          point("138", "o1", 116.1), point("138", "o1", 116.2), point("139", null, 1)));
      List<Track> mine = dao.findByPhone("138", 10);
      assertEquals(2, mine.size());
      assertEquals("o1", mine.get(0).orderInfo.trackId);
      assertEquals(4, mine.get(1).orderInfo.orderStatus);
      assertEquals(116.2, mine.get(1).gps.lng, 1e-9);
      // ids[1] is the second "138" row, so the count of 2 covers both "138" rows, while the "139"
      // row, inserted third with a higher id, is kept.
      assertEquals(2, dao.deleteUpToId(ids[1]));
      assertTrue(dao.findByPhone("138", 10).isEmpty());
      assertNotNull(dao.findFirstByPhone("139"));
      return null;
    }).get();
  }
}
