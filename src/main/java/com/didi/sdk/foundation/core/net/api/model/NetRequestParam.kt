/*
 * One request: host and path, request type, the core that sends it, header and query/body params,
 * which common params are merged in, the callback thread and the caller's request id. The
 * requester fills in the default host and the common params, and stores the sent request handle
 * in result for cancelling.
 */
package com.didi.sdk.foundation.core.net.api.model

class NetRequestParam private constructor(builder: Builder) {

    var host: String? = builder.host
    val path: String? = builder.path
    val netRequestType: NetRequestType = builder.netRequestType
    val coreVersion: NetCoreVersion = builder.coreVersion
    val headers: MutableMap<String, Any?> = builder.headers
    val params: MutableMap<String, Any?> = builder.params
    val isAppendHeaderParams: Boolean = builder.isAppendHeaderParams
    val isAppendQueryParams: Boolean = builder.isAppendQueryParams
    val isAppendCommonParams: Boolean = builder.isAppendCommonParams
    val respCallbackThread: NetRespCallbackThread = builder.respCallbackThread
    val requestId: String? = builder.requestId

    /** The handle returned by the core that sent this request. */
    var result: Any? = null

    class Builder {
        internal var host: String? = null
        internal var path: String? = null
        internal var netRequestType = NetRequestType.POST
        internal var coreVersion = NetCoreVersion.V2
        internal val headers = LinkedHashMap<String, Any?>()
        internal val params = LinkedHashMap<String, Any?>()
        internal var isAppendHeaderParams = true
        internal var isAppendQueryParams = true
        internal var isAppendCommonParams = false
        internal var respCallbackThread = NetRespCallbackThread.MAIN_THREAD
        internal var requestId: String? = null

        fun setHost(host: String?) = apply { this.host = host }
        fun setPath(path: String?) = apply { this.path = path }
        fun setNetRequestType(type: NetRequestType) = apply { this.netRequestType = type }
        fun setCoreVersion(version: NetCoreVersion) = apply { this.coreVersion = version }
        fun addHeader(key: String, value: Any?) = apply { headers[key] = value }
        fun addParam(key: String, value: Any?) = apply { params[key] = value }
        fun setParams(params: Map<String, Any?>?) = apply { params?.let { this.params.putAll(it) } }
        fun setAppendHeaderParams(append: Boolean) = apply { isAppendHeaderParams = append }
        fun setAppendQueryParams(append: Boolean) = apply { isAppendQueryParams = append }
        fun setAppendCommonParams(append: Boolean) = apply { isAppendCommonParams = append }
        fun setRespCallbackThread(thread: NetRespCallbackThread) = apply { respCallbackThread = thread }
        fun setRequestId(requestId: String?) = apply { this.requestId = requestId }
        fun build() = NetRequestParam(this)

        // StationApi's builder shape: the common params are the requester's (it appends them and
        // the default host), url is the path and param a param.
        fun setCommonParams(commonParams: Any?) = setAppendHeaderParams(true).setAppendQueryParams(true)
        fun url(path: String?) = setPath(path)
        fun param(key: String, value: Any?) = addParam(key, value)
    }
}
