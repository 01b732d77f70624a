/*
 * Manages the splash image. A JSON response kept in key-value storage lists entities with time
 * segments, and the image files for those entities live in a cache directory. requestSplash stores
 * the listener and queues LoadSplashTask on a single worker thread. That task picks the first
 * entity with an active time segment, decodes its cached file with Glide and posts the result back
 * through a main-thread Handler. Cache cleanup runs on the same worker, so loads and deletions run
 * one at a time in the order they were queued.
 */
package com.peltelin.driver.gsui.splash;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tools.utils.FileUtils;
import com.didi.sdk.tools.utils.IoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.nmodel.NSplashResponse;
import com.peltelin.driver.nmodel.NSplashResponse.Entity;
import com.peltelin.driver.nmodel.NSplashResponse.Entity.TimeSegment;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashManager {
    private static final String KEY_REFRESH_INTERVAL = "splash_refresh_interval";
    private static final String KEY_SPLASH_DATA = "splash_data";
    private static final String PIC_DIR = "Pic";
    private static final String SPLASH_PIC_PATH = "/splash/pic/";
    private static final String STORAGE_NAME = "SplashSetting";
    /**
     * 10,800,000 ms is three hours; shouldRefresh compares elapsed time against this value.
     */
    private static final int REFRESH_INTERVAL_MS = 10800000;
    private static final int COMPRESS_QUALITY = 100;
    private static final String TAG = "SplashManager";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Never null once the constructor finishes, because initCacheDir falls back to internal
     * storage.
     */
    private File cacheDir;
    private final ExecutorService executor;
    /**
     * Field initializers run before the constructor body, so this stored millisecond timestamp is
     * read before initCacheDir; 0 means no refresh has been recorded.
     */
    private long lastRefreshTime = getStorage().getLong(KEY_REFRESH_INTERVAL, 0L);
    /**
     * Package-private so NotifyBitmapTask and NotifyEmptyTask can read it on the main thread;
     * requestSplash sets it and release clears it.
     */
    OnSplashListener listener;
    /**
     * Bound to the main looper, so posted notify tasks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * lazily, exactly once, without locking.
     */
    private static class SingletonHolder {
        static final SplashManager INSTANCE = new SplashManager();

        private SingletonHolder() {
        }
    }

    public interface OnSplashListener {
        void onNoSplash();

        void onSplashReady(@NonNull Entity entity, @NonNull Bitmap bitmap);
    }

    static Bitmap loadBitmap(SplashManager manager, String name) {
        return manager.loadBitmap(name);
    }

    static void deleteCachedImages(SplashManager manager, List list) {
        manager.deleteCachedImages(list);
    }

    private SplashManager() {
        initCacheDir();
        // With only one thread, LoadSplashTask and ClearCacheTask jobs never overlap.
        this.executor = Executors.newSingleThreadExecutor();
    }

    private void initCacheDir() {
        this.cacheDir = AppHelper.getApplication().getExternalFilesDir(PIC_DIR);
        // getExternalFilesDir returns null when shared storage is unavailable, which triggers the
        // internal-storage fallback.
        if (this.cacheDir == null) {
            this.cacheDir = new File(AppHelper.getApplication().getFilesDir(), SPLASH_PIC_PATH);
        }
        if (!this.cacheDir.exists()) {
            // A failed mkdirs is only logged; later writes into the directory then fail, and
            // saveBitmap returns false for them.
            LoggerFacade.getInstance().info(TAG, "setup splashImgCacheDir " + (this.cacheDir.mkdirs() ? "succeed." : "failed."));
        }
    }

    public static SplashManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    final Entity getSplashEntity() {
        // Returns null when nothing is stored, the JSON cannot be parsed, or no entity is active
        // now.
        NSplashResponse response = loadSplashData();
        return response != null ? getValidEntity(response) : null;
    }

    /**
     * The listener is replaced, not added: if a second request arrives before the first finishes,
     * both results go to the newest listener.
     */
    public void requestSplash(@NonNull OnSplashListener splashListener) {
        this.listener = splashListener;
        this.executor.execute(new LoadSplashTask(this));
    }

    private NSplashResponse loadSplashData() {
        // The empty default means a missing key and a stored empty string both yield null.
        String splashData = getStorage().getString(KEY_SPLASH_DATA, "");
        if (StringUtils.isEmpty(splashData)) {
            return null;
        }
        try {
            return new Gson().fromJson(splashData, NSplashResponse.class);
        } catch (JsonParseException e) {
            LoggerFacade.getInstance().info(TAG, "Failed to loadSplashData.", e);
            return null;
        }
    }

    private Entity getValidEntity(NSplashResponse response) {
        boolean needSaveSplashData = false;
        // Segments are checked in whole seconds; for example, 5,250 ms becomes 5.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        List<Entity> splashEntities = response.entities;
        if (splashEntities == null) {
            return null;
        }
        Entity validEntity = null;
        ListIterator<Entity> listIterator = splashEntities.listIterator();
        // Scanning stops at the first entity with any active segment, so later entities are
        // neither checked nor pruned. Example: [A no segments, B all inactive, C active, D no
        // segments] removes A, skips B, returns C and leaves D stored.
        while (validEntity == null && listIterator.hasNext()) {
            Entity entity = listIterator.next();
            List<TimeSegment> timeSegments = entity.timeSegments;
            if (timeSegments == null) {
                needSaveSplashData = true;
                // Removing through the iterator shrinks the response list in place without a
                // ConcurrentModificationException; the pruned response is what gets saved.
                listIterator.remove();
            } else {
                int j = 0;
                while (true) {
                    if (j >= timeSegments.size()) {
                        break;
                    } else if (timeSegments.get(j).contains(currentTimeStamp)) {
                        validEntity = entity;
                        break;
                    } else {
                        j++;
                    }
                }
            }
        }
        // Storage is rewritten only when something was removed.
        if (needSaveSplashData) {
            saveSplashData(response);
        }
        return validEntity;
    }

    final void notifySplashReady(Entity target, Bitmap bitmap) {
        if (this.listener != null) {
            this.mainHandler.post(new NotifyBitmapTask(this, target, bitmap));
        }
    }

    final void notifyNoSplash() {
        if (this.listener != null) {
            this.mainHandler.post(new NotifyEmptyTask(this));
        }
    }

    private Bitmap loadBitmap(@NonNull String name) {
        try {
            // get() blocks until the file is decoded at screen size, so this runs on the worker
            // thread. Any failure, including a missing file, returns null, and LoadSplashTask then
            // reports no splash.
            return (Bitmap) ((RequestBuilder) Glide.with(AppHelper.getApplication()).asBitmap().load(getCacheFile(name)).priority(Priority.HIGH)).into(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()).get();
        } catch (Exception e) {
            LoggerFacade.getInstance().info(TAG, "Failed to loadFileAsBitmap.", e);
            return null;
        }
    }

    private File getCacheFile(String name) {
        return this.cacheDir != null ? new File(this.cacheDir.getAbsolutePath(), name) : null;
    }

    private boolean shouldRefresh() {
        // True when no refresh was recorded or at least three hours have passed: a last value of
        // 1,000,000 and a current time of 11,800,000 differ by 10,800,000, so a refresh is due.
        return this.lastRefreshTime == 0 || System.currentTimeMillis() - this.lastRefreshTime >= ((long) REFRESH_INTERVAL_MS);
    }

    private void updateRefreshTime() {
        this.lastRefreshTime = System.currentTimeMillis();
        // Memory and storage are kept in step, so the next process start reads the same timestamp.
        getStorage().edit().putLong(KEY_REFRESH_INTERVAL, this.lastRefreshTime).commit(null);
    }

    private void saveSplashData(NSplashResponse response) {
        LoggerFacade.getInstance().info(TAG, "saveSplashData");
        // With no entities the key is removed, so loadSplashData returns null instead of parsing
        // an empty response.
        if (!response.hasEntities()) {
            getStorage().edit().removeKey(KEY_SPLASH_DATA).commit(null);
            return;
        }
        getStorage().edit().putString(KEY_SPLASH_DATA, new Gson().toJson(response)).commit(null);
    }

    private KvStorage.Store getStorage() {
        return KvStorageProxy.getInstance().getStore(STORAGE_NAME);
    }

    private List<Entity> clearExpiredImages(NSplashResponse response) {
        LoggerFacade.getInstance().info(TAG, "clearSplashImgCache");
        // No entities means every cached image is obsolete, so the whole directory is deleted and
        // nothing needs downloading.
        if (!response.hasEntities()) {
            FileUtils.deleteFile(this.cacheDir);
            return null;
        }
        String[] fileList = this.cacheDir.list();
        // An empty or unreadable directory has nothing to delete, so every entity counts as
        // uncached.
        if (fileList == null || fileList.length == 0) {
            return response.entities;
        }
        // Arrays.asList is fixed-size but writable, so matched names are overwritten with null
        // rather than removed; the entries left non-null are files that no entity uses.
        List<String> nameList = Arrays.asList(fileList);
        List<Entity> uncachedEntity = null;
        for (Entity entity : response.entities) {
            // Example: files [a, b, a.tmp] with entities named a and d leave [null, b, a.tmp] for
            // deletion and return [d]. If two entities share a name, the second finds no match
            // after the first nulled it, so it is listed as uncached.
            int index = nameList.indexOf(entity.getImageName());
            if (index != -1) {
                // still in use: keep this file out of the deletion list
                nameList.set(index, null);
            } else {
                if (uncachedEntity == null) {
                    uncachedEntity = new ArrayList<>();
                }
                uncachedEntity.add(entity);
            }
        }
        // Deletion is queued behind pending worker jobs; the returned list is null when every
        // entity already has a file.
        this.executor.execute(new ClearCacheTask(this, nameList));
        return uncachedEntity;
    }

    private void deleteCachedImages(List<String> nameList) {
        LoggerFacade.getInstance().info(TAG, "start clear splash image cache.");
        for (int i = 0; i < nameList.size(); i++) {
            String cachedImageName = nameList.get(i);
            // Null entries mark files that are still in use.
            if (cachedImageName != null) {
                deleteOnExit(getCacheFile(cachedImageName));
            }
        }
    }

    private void deleteOnExit(File cachedImageFile) {
        if (cachedImageFile != null && cachedImageFile.exists()) {
            // The file is removed right away on the worker thread, so unused images do not pile up.
            cachedImageFile.delete();
        }
    }

    private void preDownloadImages(List<Entity> entityList) {
        if (entityList != null && !entityList.isEmpty()) {
            Application application = AppHelper.getApplication();
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < entityList.size(); i++) {
                Entity target = entityList.get(i);
                try {
                    LoggerFacade.getInstance().info(TAG, "preDownloadSplashImage: " + target.imageUrl);
                    // Each image is fetched at the device's full display size, center-cropped and
                    // kept out of Glide's memory cache; get() blocks this thread for each image.
                    Bitmap bitmap = (Bitmap) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(application).asBitmap().load(target.imageUrl).skipMemoryCache(true)).priority(Priority.LOW)).centerCrop()).into(displayMetrics.widthPixels, displayMetrics.heightPixels).get();
                    File file = getCacheFile(target.getImageName());
                    stringBuilder.append(file.getAbsolutePath());
                    stringBuilder.append(TMP_SUFFIX);
                    File tmpFile = new File(stringBuilder.toString());
                    // The builder is reused across iterations, so it is cleared after each
                    // temporary path.
                    stringBuilder.setLength(0);
                    // Writing to the .tmp file and then renaming means the name loadBitmap reads
                    // appears only after a complete PNG write; a failed write can leave only the
                    // .tmp file behind.
                    if (saveBitmap(bitmap, tmpFile.getAbsolutePath(), CompressFormat.PNG)) {
                        tmpFile.renameTo(file);
                    }
                } catch (Exception e) {
                    LoggerFacade.getInstance().info(TAG, "Failed to preDownloadSplashImage " + target.imageUrl, e);
                }
            }
        }
    }

    private static boolean saveBitmap(Bitmap bitmap, String path, CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // A true result here means the stream opened and compress reported success.
            return bitmap.compress(format, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both the success and exception paths, so the stream is always handed to
            // close.
            IoUtils.instance.close(fos);
        }
    }

    public void release() {
        // Only drops the listener: queued work still runs, but its posted callbacks find null and
        // do nothing.
        this.listener = null;
    }
}
