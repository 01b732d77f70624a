/*
 * Holds permission-rejection state in two places: named booleans in a key-value storage opened
 * under the permissionReject name, and one in-memory flag. The holder class creates the single
 * instance lazily on the first getInstance call. Its constructor opens the storage, so every read
 * and write goes to that one store.
 */
package com.peltelin.driver.sdk.util;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;

/**
 * 拒绝权限相应的实现类，记录拒绝后的相关状态
 */
public final class PermissionRejectStore {
    public static final String LOCATION_REJECTED_KEY = "locationRejected";
    private KvStorage.Store storage;
    public static final String PERMISSION_REJECT_KEY = "permissionReject";

    private static class InstanceHolder {
        private static final PermissionRejectStore INSTANCE = new PermissionRejectStore();
    }

    public static PermissionRejectStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PermissionRejectStore() {
        this.storage = KvStorageProxy.getInstance().getStore(PERMISSION_REJECT_KEY);
    }

    /**
     * 读取存储的布尔值
     *
     * @param key          键名
     * @param defaultValue 默认值
     * @return 存储的值，不存在时为默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return storage.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        storage.edit().putBoolean(key, value).commit(null);
    }

    /**
     * 获取内存中的拒绝标记
     *
     * @return 拒绝标记
     */
    public boolean getRejectedFlag() {
        return rejectedFlag;
    }

    /**
     * 设置内存中的拒绝标记
     *
     * @param rejectedFlag 拒绝标记
     */
    public void setRejectedFlag(boolean rejectedFlag) {
        this.rejectedFlag = rejectedFlag;
    }

    /**
     * Kept only in memory, so it starts false each time the process starts and is never written to
     * storage.
     */
    private boolean rejectedFlag;
}
