/*
 * Abstract network core whose public init only forwards to the subclass's performInit; subclasses
 * implement sending and cancelling requests.
 */
package com.didi.sdk.foundation.core.net.core

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam

abstract class NetCore {

    fun init(initCallback: NetRequestServiceInitConfig) {
        performInit(initCallback)
    }

    abstract fun performInit(initCallback: NetRequestServiceInitConfig)

    /**
     * Returns Any?, the same type that cancelRequest accepts as its id.
     */
    abstract fun <T> sendRequest(
        reqUrl: String,
        reqParams: NetRequestParam,
        callback: NetRequestCallback<T>?
    ): Any?

    abstract fun cancelRequest(id: Any?)
}
