package com.didi.sdk.foundation.core.net.core.v2

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 网络请求处理器
 */
internal interface NetRequestHandlerV2 {

    /**
     * 生成 Request
     *
     * @param client    OkHttpClient
     * @param url       请求路径
     * @param headers   头部参数
     * @param params    请求参数
     * @param callback  回调接口
     */
    fun handle(client: OkHttpClient,
               url: String,
               headers: Map<String, Any?>?,
               params: Map<String, Any?>?,
               callback: Callback?): Request
}
