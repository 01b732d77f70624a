/*
 * Configures the key-value storage service. It keeps the context passed at construction, a single
 * logger, and fixed answers: encryption on by default, multi-process support on, and storage type
 * 0.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage

/**
 * InitConfig of KVStorage
 */
class KVStorageInitConfig internal constructor(context: Context) : KvStorage.Config2 {
    private val context: Context

    init {
        this.context = context
    }

    /**
     * Assigned once at construction, so every getLogger call returns this same object.
     */
    private val logger: KvStorage.Config2.Logger = ErrorLogger

    override fun getLogger(): KvStorage.Config2.Logger {
        return logger
    }

    override fun getContext(): Context {
        return context
    }

    override fun isEncryptionEnableByDefault(): Boolean {
        return true
    }

    override fun isMultiProcessSupport(): Boolean {
        return true
    }

    override fun getStorageType(): Int {
        return 0
    }
}
