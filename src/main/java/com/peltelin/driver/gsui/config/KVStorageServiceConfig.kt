/*
 * Initializes the KvStorageProxy with a KVStorageInitConfig built from the given context;
 * LocalStoreAdapter later opens its stores through this same proxy.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy

/**
 * KV 存储服务初始化配置。
 */
object KVStorageServiceConfig {

    fun initKVStorageConfig(context: Context) {
        KvStorageProxy.getInstance().init(KVStorageInitConfig(context))
    }
}
