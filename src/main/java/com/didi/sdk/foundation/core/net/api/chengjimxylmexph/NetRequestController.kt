/*
 * Lets the host app steer outgoing requests through two optional hooks: one decides, per URL,
 * whether to intercept a request, and one describes which query, body and header parameters to
 * drop. Each hook method defaults to returning null or false, so an implementer overrides only
 * what it uses.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

import android.net.Uri

interface NetRequestController {

    /**
     * hook 网络开关
     */
    val netReqInterceptorConfig: NetReqInterceptorConfig? get() = null

    /**
     * 删除参数 hook
     */
    val netReqParamsInterceptorConfig: NetReqParamsInterceptorConfig? get() = null

    /**
     * hook 网络开关
     */
    interface NetReqInterceptorConfig {
        //是否开启当前实验
        fun isEnable(): Boolean = false

        /**
         * 获取业务hook的url列表
         */
        fun getInterceptUrls(): Set<String>? = null

        /**
         * 对拦截url的hook判断
         */
        fun onInterceptNetReq(uri: Uri, interceptConfig: String): Boolean = false


    }

    //hook 删除参数
    interface NetReqParamsInterceptorConfig {
        /**
         * Business and global operations are looked up separately for each URI, and either may
         * come back null.
         */
        fun getBizOp(uri: Uri): RemoveParamOpI?
        fun getGlobalOp(uri: Uri): RemoveParamOpI?

        interface RemoveParamOpI {
            fun shouldAppendQueryOrBodyParams(key: String): Boolean
            fun shouldAppendHeaderParams(key: String): Boolean

            //目标 的 uri schema authority path
            fun getTargetAuthorityPath(): String?

            fun getQueryParamsToRemove(): List<String>?
            fun getHeaderParamsToRemove(): List<String>?

            fun RemoveParamOpI?.shouldAppendHeader(key: String): Boolean {
                // Treats a null operation as refusing the key, so callers can pass a lookup result
                // straight in without a separate null check.
                return this != null && this.shouldAppendHeaderParams(key)
            }

            fun RemoveParamOpI?.shouldAppendQueryOrBody(key: String): Boolean {
                return this != null && this.shouldAppendQueryOrBodyParams(key)
            }
        }
    }
}
