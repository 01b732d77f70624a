/*
 * Coordinates driver track collection and storage. Starting begins accelerometer sampling and
 * registers a location listener, and the location service's locate start and stop events drive
 * start and stop through delayed posts. Received locations become Track rows in the Room
 * database through TrackInserter. Queries, deletions, clears and migration are submitted to one
 * shared single-thread executor, so they run one at a time in submission order. Migration moves
 * rows in batches from a legacy content-provider table into Room and deletes each batch from the
 * source after inserting it.
 */
package com.peltelin.driver.ntrack;

import android.database.Cursor;
import android.net.Uri;

import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.db.DriverDatabase;
import com.peltelin.driver.sdk.util.AccelerometerManager;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocateStateListener;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 司机端轨迹管理入口类。
 *
 * <p>封装轨迹的采集注册、存储（单条/批量插入）、查询、删除和历史数据迁移等功能，
 * 内部通过单线程 {@link ExecutorService} 保证所有数据库读写操作的顺序性。</p>
 *
 * <p>主要能力：</p>
 * <ul>
 *     <li>起/停加速度采集与定位监听（{@link #start()} / {@link #stop()}）</li>
 *     <li>将定位点转换为 {@link Track} 并持久化到 Room 数据库</li>
 *     <li>旧版轨迹表（{@code tbl_order_track_n}）到 Room 的数据迁移</li>
 * </ul>
 */
public final class TrackManager {
    private static final String TAG = "TrackManager";

    /**
     * 单线程执行器，保证所有轨迹读写操作串行执行，避免并发访问 Room 数据库。
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor(new TrackThreadFactory());

    private TrackManager() {}

    /**
     * 启动轨迹采集：开启加速度采集并向 {@link LocationServiceProxy} 注册定位监听器。
     */
    public static void start() {
        // The app-state monitor and the location tracker are started once, with the first start.
        executor.execute(new StartTrackingRunnable(TrackRecorder.getInstance(), DriverApplication.getContext()));
        TrackInserter.register();
    }

    /**
     * 停止轨迹采集：停止加速度采集并从 {@link LocationServiceProxy} 取消注册定位监听器。
     */
    public static void stop() {
        TrackInserter.unregister();
    }

    /**
     * 异步查询轨迹点。
     *
     * @return 包含轨迹列表的 Future
     */
    public static Future<List<Track>> queryAllTracks() {
        // Callers get the list by calling get on the returned Future, which blocks until every
        // task submitted earlier has finished.
        return executor.submit(new TrackQueryCallable());
    }

    /**
     * 异步删除轨迹点。
     *
     * @param lastTime 截止 id
     * @return 包含删除条数的 Future
     */
    public static Future<Integer> deleteTrack(long lastTime) {
        return executor.submit(new DeleteTracksTask(lastTime));
    }

    /**
     * 提交数据迁移任务。
     *
     * @return 迁移任务的 Future
     */
    public static Future<Boolean> scheduleMigration() {
        // Because migration shares the single executor, it never overlaps the other submitted
        // tasks.
        return executor.submit(new FlagCallable());
    }

    /**
     * 异步清空轨迹点。
     *
     * @return 包含删除条数的 Future
     */
    public static Future<Integer> clearTracks() {
        return executor.submit(new ClearTracksTask());
    }

    static class TrackInserter {
        /**
         * One listener instance is kept so that unregister clears the same object that register
         * installed.
         */
        private static final LocationListener LOCATION_LISTENER = new TrackLocationListener();

        static void insertLocation(Location location) {
            // buildTrack can yield null for a location, and in that case nothing is stored.
            Track track = TrackCursorMapper.buildTrack(location);
            if (track == null) {
                return;
            }

            long insertResult = insertTrack(track);
            // A result of -1, which insertTrack also returns for a null track, is only logged with
            // the driver phone and track id; nothing is retried.
            if (-1 == insertResult) {
                LoggerFacade.getInstance().debug(String
                        .format("TrackManager insert track point fail phone = %s , track_id = %s",
                                ImConfig.getInstance().getDriverPhone(), track.orderInfo != null ? track.orderInfo.trackId : null));
            }
        }

        static long insertTrack(Track track) {
            if (track == null) {
                LoggerFacade.getInstance().info(TAG + " insert Track is null");
                return -1L;
            }
            return DriverDatabase.getInstance().trackDao().insert(track);
        }

        static long[] insertTracks(List<Track> tracks) {
            if (tracks == null) {
                // A null list yields an empty array instead of reaching the DAO.
                return new long[0];
            }
            return DriverDatabase.getInstance().trackDao().insertAll(tracks);
        }

        private static void register() {
            AccelerometerManager.getInstance().startAcquireAccelerometer();
            LocationServiceProxy.getInstance().setPriority(LOCATION_LISTENER);
        }

        private static void unregister() {
            AccelerometerManager.getInstance().stopAcquireAccelerometer();
            LocationServiceProxy.getInstance().clearPriority(LOCATION_LISTENER);
        }
    }

    static class TrackFetcher {
        /**
         * Batch size shared by getTracksSince and the migration's paged reads of the legacy table.
         */
        private static final int MAX_NUMBER = TrackCursorMapper.getUploadMaxNumber();

        private TrackFetcher() {}

        static Track getLatestTrack() {
            // The query is scoped to the driver phone currently held in ImConfig, so a different
            // driver sees different rows.
            return DriverDatabase.getInstance().trackDao().findFirstByPhone(ImConfig.getInstance().getDriverPhone());
        }

        static int deleteTrack(long lastTime) {
            return DriverDatabase.getInstance().trackDao().deleteUpToId(lastTime);
        }

        static int clearAll() {
            int num = DriverDatabase.getInstance().trackDao().deleteAll();
            LoggerFacade.getInstance().info("TrackFetcher clear " + num + "Rows of Tracks");
            return num;
        }

        static List<Track> getTracksSince() {
            return DriverDatabase.getInstance().trackDao().findByPhone(ImConfig.getInstance().getDriverPhone(), MAX_NUMBER);
        }
    }

    static class TrackMigration {
        private static final Uri TRACK_URI = Uri.parse("content://" + "com.tonggangfw.driver" + "/tbl_order_track_n");
        /**
         * Id of the last track read by queryTracks. It stays set between calls and bounds the
         * delete that follows.
         */
        private static long lastId;

        static boolean migrate() {
            LoggerFacade.getInstance().info(TAG + " track db migration begin");

            List<Track> tracks = queryTracks();
            // Each round reads a batch, inserts it into Room, then deletes the source rows up to
            // lastId, so the next read starts after them. An insert failure returns false before
            // the delete, leaving that batch in the legacy table. A failed delete check also
            // returns false, and the loop ends with true once a read yields no tracks.
            while (tracks != null && !tracks.isEmpty()) {
                long[] insertResult = TrackInserter.insertTracks(tracks);
                LoggerFacade.getInstance().info(TAG + " track db migration insert num " + (insertResult == null ? 0 : insertResult.length) + " tracks");
                if (TrackCursorMapper.isInvalidIds(insertResult)) {
                    return false;
                }

                int deleteResult = deleteTrack(lastId);
                LoggerFacade.getInstance().info(TAG + " track db migration delete num " + deleteResult + " tracks");
                if (!TrackCursorMapper.matchesLength(insertResult, deleteResult)) {
                    return false;
                }

                tracks = queryTracks();
            }

            LoggerFacade.getInstance().info(TAG + " track db migration end");
            return true;
        }

        /**
         * 按 _id 升序从旧表读取一批轨迹点，并记录最后读取的 id。
         */
        static List<Track> queryTracks() {
            List<Track> result = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The sort order and the LIMIT travel in the sortOrder argument, so each query
                // returns at most MAX_NUMBER rows, those with the lowest ids.
                cursor = DriverApplication.getContext().getContentResolver().query(TRACK_URI, null, null, null, "_id ASC LIMIT " + TrackFetcher.MAX_NUMBER);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        TrackCursorMapper.cacheColumns(cursor);

                        Track track = TrackCursorMapper.readTrack(cursor);
                        if (track != null) {
                            result.add(track);
                            // Example: if a batch yields tracks with ids 5, 6 and 9, lastId ends
                            // at 9. The later delete then removes every legacy row with _id up to
                            // 9, including any row whose readTrack result was null.
                            lastId = track.id;
                        }
                    }
                }
            } finally {
                // Closing in finally means an exception while reading still closes the cursor.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return result;
        }

        static int deleteTrack(long lastTime) {
            // A non-positive cutoff deletes nothing and reports 0 to the migration's success
            // check.
            if (lastTime <= 0) {
                return 0;
            }
            LoggerFacade.getInstance().info(TAG + " deleteTrack, lastTime = " + lastTime);
            try {
                return DriverApplication.getContext().getContentResolver().delete(TRACK_URI, "_id <= ?", new String[]{String.valueOf(lastTime)});
            } catch (Exception e) {
                LoggerFacade.getInstance().debug(TAG + " deleteTrack lastTime = " + lastTime + "failed");
                return 0;
            }
        }
    }

    /**
     * Registered as a service provider for LocateStateListener so that the locate start and stop
     * callbacks reach this class.
     */
    @ServiceProvider(value = LocateStateListener.class)
    public static class TrackLifecycleListener implements LocateStateListener {
        /**
         * Both runnables are kept as fields so that the exact instances posted can later be
         * removed; a new method reference on each call would not match.
         */
        private final Runnable startRunnable = TrackManager::start;
        private final Runnable stopRunnable = TrackManager::stop;

        @Override
        public void onLocateStarted() {
            // Cancelling the pending opposite action first means only the latest state takes
            // effect. For example, locating stopping and then starting again 500 ms later runs
            // start after 1000 ms and never runs stop.
            ThreadUtils.removeCallbacks(stopRunnable);
            ThreadUtils.postDelayed(startRunnable, 1000L);
        }

        @Override
        public void onLocateStopped() {
            ThreadUtils.removeCallbacks(startRunnable);
            ThreadUtils.postDelayed(stopRunnable, 1000L);
        }
    }
}
