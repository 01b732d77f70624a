/*
 * Keeps one lazily built LoginApiService for the whole process, created from the first caller's
 * context and the RPC URL in CommonParams.
 */
package com.peltelin.driver.login.chengjimxylmexph

import android.content.Context
import com.didichuxing.foundation.rpc.chengjirzsqrbevn
import com.peltelin.driver.util.CommonParams

/**
 * http管理类
 */
object LoginHttpManager {

    private var mApiService: LoginApiService? = null

    fun getLoginService(context: Context): LoginApiService {
        if (mApiService == null) {
            val factory = chengjirzsqrbevn(context)
            mApiService = factory.chengjimxylmexph(LoginApiService::class.java, CommonParams.getRpcUrl())
        }
        // Later calls ignore their context argument and return the cached service.
        return mApiService!!
    }

}
