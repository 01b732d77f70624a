/*
 * Turns the RPC library's two-way callback into typed hooks: subclasses get onSuccess only for a
 * response whose errno is 0, and onFailure with a code and message in every other case. Both
 * library overrides are final, so subclasses cannot skip this mapping.
 */
package com.peltelin.driver.login.chengjimxylmexph

import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcResponseProxy
import com.didichuxing.foundation.rpc.RpcService
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.login.model.BaseResp
import java.io.IOException

/**
 * rpc callback，统一处理 errno
 */
abstract class BaseRpcCallback<T : BaseResp> : RpcService.CallbackV2<T> {


    final override fun onSuccess(response: RpcResponseProxy<T>?) {
        // http 请求成功
        if (response != null && response.chengjicdajhdt() && response.content != null) {
            val errno = response.content.errno
            // Any nonzero errno is passed on unchanged, together with the server's errmsg.
            if (errno != 0) {
                onFailure(errno, response.content.errmsg)
            } else {
                onSuccess(response.content)
            }
        } else {
            // Reached for a null response, a false chengjicdajhdt() or null content, so subclasses
            // never receive null content.
            onFailure(LOCAL_PROCESS_ERROR_CODE, AppHelper.getContext().getString(R.string.driver_sdk_local_process_error))
        }
    }

    final override fun onFailure(request: RpcRequest?, exception: IOException?) {
        // The request and the exception are dropped, so every transport failure looks the same to
        // subclasses.
        onFailure(LOCAL_NETWORK_ERROR_CODE, AppHelper.getContext().getString(R.string.driver_sdk_local_err_network))
    }

    abstract fun onFailure(errorCode: Int, errorMsg: String?)

    abstract fun onSuccess(response: T)

    companion object {
        /**
         * 客户端自己本地处理的错误码 -1
         */
        const val LOCAL_PROCESS_ERROR_CODE = -1

        /**
         * 网络请求的错误码
         */
        const val LOCAL_NETWORK_ERROR_CODE = -2
    }
}
