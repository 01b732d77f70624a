/*
 * Wraps a request callback so that it follows a lifecycle. Whichever comes first, a result or
 * ON_DESTROY, removes the wrapper as an observer. A result is passed on to the inner callback if
 * there is one. On destroy, the request named by the tag supplier is cancelled instead.
 */
package com.didi.sdk.foundation.core.net.callback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.net.cancelRequest

/**
 * 用于同步 Activity/Fragment 的生命周期的 NetRequestCallback
 *
 * @param T Response Body 类型
 * @param lifecycle Activity/Fragment 的生命周期对应的 Lifecycle
 * @param acquireReqTag 获取请求标识
 * @param callback 真实回调
 */
class ObservableNetReqCallback<T>(
    private val lifecycle: Lifecycle,
    private val acquireReqTag: () -> Any?,
    private val callback: NetRequestCallback<T>?
) :
    LifecycleObserver, NetRequestCallback<T> {

    override fun onReceiveError(
        bizReqId: String?,
        response: BaseNetResponse?,
        throwable: Throwable?
    ) {
        // Removing the observer before forwarding means a later destroy no longer cancels a
        // request that has already finished.
        lifecycle.removeObserver(this@ObservableNetReqCallback)
        callback?.onReceiveError(bizReqId, response, throwable)
    }

    override fun onReceiveResponse(bizReqId: String?, result: T) {
        lifecycle.removeObserver(this@ObservableNetReqCallback)
        callback?.onReceiveResponse(bizReqId, result)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this@ObservableNetReqCallback)
        // The tag is read only now, so it names the request current at destroy time.
        NetApiProvider.getInstance().cancelRequest(acquireReqTag())
    }
}
