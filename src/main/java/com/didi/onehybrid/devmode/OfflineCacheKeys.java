/*
 * Two public constant keys for offline cache info, kept in one place so callers use the same
 * strings.
 */
package com.didi.onehybrid.devmode;

public class OfflineCacheKeys {
    public static final String OFFLINE_CACHE_INFO_KEY = "_FUSION_OFFLINE_CACHE_INFO";
    public static final String ALL_OFFLINE_CACHE_INFO_KEY = "_FUSION_ALL_OFFLINE_CACHE_INFO";
}
