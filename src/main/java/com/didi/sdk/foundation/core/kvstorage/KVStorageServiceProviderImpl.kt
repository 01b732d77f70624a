/*
 * Picks one key-value storage factory from the configured storage type and then builds named
 * storages from it. init must be called first: it keeps the config, creates the factory, and
 * initializes the factory with the context. Each getStore call checks for init and passes the
 * factory the application context, the name, the multi-process setting, the encryption flag and
 * the shared log callback.
 */
package com.didi.sdk.foundation.core.kvstorage

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph.MMKVStorageFactory
import com.didi.sdk.foundation.core.kvstorage.optimized.OptimizedSpStorageFactory
import com.didi.sdk.foundation.core.kvstorage.sp.SpStorageFactory
import com.didichuxing.foundation.provider.annotations.ServiceProvider

@ServiceProvider(KvStorage::class)
class KVStorageServiceProviderImpl : KvStorage {

    private lateinit var _config: KvStorage.Config2
    private lateinit var _factory: KVStorageFactoryI
    /**
     * Reads _config only when a message is logged, so it must not run before init. If no logger is
     * set, the message is dropped.
     */
    private val _logPrint: (String, Throwable?) -> Unit = { msg, throwable ->
        _config.logger?.log("KVStorage", msg, throwable)
    }

    override fun init(config: KvStorage.Config2) {
        this._config = config
        // The type getter is passed as a function and read once inside createStorageFactory. The
        // factory is initialized with the context before it is assigned.
        createStorageFactory(_config::getStorageType).also { it.init(config.context) }.let { _factory = it }
        _logPrint("初始化完毕. 类型：${_config.storageType}", null)
    }

    override fun getStore(name: String): KvStorage.Store {
        requireConfigInitialized()
        return _factory.create(
            _config.context.applicationContext,
            name,
            _config.isMultiProcessSupport,
            _config.isEncryptionEnableByDefault,
            _logPrint
        )
    }

    /**
     * Works like the single-argument getStore, except the caller's flag takes the place of
     * config.isEncryptionEnableByDefault.
     */
    override fun getStore(name: String, isEncryptionEnable: Boolean): KvStorage.Store {
        requireConfigInitialized()
        return _factory.create(
            _config.context.applicationContext,
            name,
            _config.isMultiProcessSupport,
            isEncryptionEnable,
            _logPrint
        )
    }

    private fun requireConfigInitialized() {
        if (!this::_config.isInitialized) {
            throw IllegalAccessException("KVStorageService未初始化！")
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun createStorageFactory(storageType: () -> Int): KVStorageFactoryI {
        // Types 0, 1 and 2 each select one factory, and any other value throws
        // IllegalArgumentException.
        return when (storageType()) {
            0 -> SpStorageFactory()
            1 -> OptimizedSpStorageFactory()
            2 -> MMKVStorageFactory()
            else -> throw IllegalArgumentException("未知的KVStorage构造类型：${_config.storageType}")
        }
    }

}
