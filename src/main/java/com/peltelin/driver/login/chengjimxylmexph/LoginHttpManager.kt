/*
 * Keeps one lazily built LoginApiService for the whole process, created from the first caller's
 * context and the server host in CommonParams.
 */
package com.peltelin.driver.login.chengjimxylmexph

import android.content.Context
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.peltelin.driver.util.CommonParams

/**
 * http管理类
 */
object LoginHttpManager {

    private var mApiService: LoginApiService? = null

    fun getLoginService(context: Context): LoginApiService {
        if (mApiService == null) {
            val factory = RpcServiceFactory(context)
            mApiService = factory.newRpcService(LoginApiService::class.java, CommonParams.getHost())
        }
        // Later calls ignore their context argument and return the cached service.
        return mApiService!!
    }

}
