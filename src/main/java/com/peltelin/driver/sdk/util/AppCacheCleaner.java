/*
 * Clears the app's in-memory caches: Glide's memory cache of pictures. It must be called on the
 * main thread.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 清除应用内存缓存
 */
public final class AppCacheCleaner {

    private AppCacheCleaner() {
    }

    /** 清除图片内存缓存，需在主线程调用 */
    public static void clearAppCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
