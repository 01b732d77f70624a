/*
 * Removes configured parameters from outgoing HTTP RPC requests. The blocker parses the request
 * URL, gets a per-URI op and a global op from the shared NetRequestController config, and passes
 * both in turn to RequestV1ParamsBlockUtil. matchUri decides whether an op's authorityPath covers
 * a URI.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toUri
import com.didi.sdk.foundation.core.net.NetLog
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didi.sdk.foundation.core.net.interceptor.log.SensitiveParamsFilter
import com.didi.sdk.foundation.core.net.interceptor.log.SensitiveParamsLambda
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import okhttp3.Request

internal class RequestParamsBlocker {

    /**
     * Config and logger are read through lambdas on every use, so later changes to
     * NetRequestController take effect here.
     */
    private val blockConfig: () -> NetRequestController.NetReqParamsInterceptorConfig? =
        RequestParamsBlockerBlockConfig
    private val logger: () -> NetLogger = RequestParamsBlockerLogger

    // Applies the uri op first and the global op on its result; keeps the original request when either is missing.
    fun doBlockIfNeed(request: HttpRpcRequest): HttpRpcRequest {
        // If the URL fails to parse, the request is returned unchanged before any logging.
        val requestUri = runCatching { request.url.toUri() }.getOrNull()
        requestUri ?: return request
        NetLog.info(logger(), "开始敏感参数拦截 -> method: ${request.method}, url = ${SensitiveParamsFilter.filterUrl(SensitiveParamsLambda(), requestUri.toString())}")
        // A uri op alone changes nothing; the global op must also exist.
        return blockConfig()?.getBizOp(requestUri)?.let { uriRemoveOp ->
            blockConfig()?.getGlobalOp(requestUri)?.let { globalRemoveOp ->
                val uriRemovedOpAppliedRequest = RequestV1ParamsBlockUtil.performRemoveParams(uriRemoveOp, request, requestUri)
                RequestV1ParamsBlockUtil.performRemoveParams(globalRemoveOp, uriRemovedOpAppliedRequest, uriRemovedOpAppliedRequest.url.toUri()) ?: request
            } ?: request
        } ?: request

    }

    // The same for a V2 (OkHttp) request.
    fun doBlockIfNeed(request: Request): Request {
        val requestUri = runCatching { request.url.toString().toUri() }.getOrNull() ?: return request
        NetLog.info(logger(), "开始敏感参数拦截 -> method: ${request.method}, url = ${SensitiveParamsFilter.filterUrl(SensitiveParamsLambda(), requestUri.toString())}")
        val uriRemoveOp = blockConfig()?.getBizOp(requestUri) ?: return request
        val globalRemoveOp = blockConfig()?.getGlobalOp(requestUri) ?: return request
        val uriRemoved = with(RequestV2ParamsBlockUtil) { uriRemoveOp.applyTo(request, requestUri) }
        return with(RequestV2ParamsBlockUtil) { globalRemoveOp.applyTo(uriRemoved, uriRemoved.url.toString().toUri()) }
    }

    companion object {

        internal const val AUTHORITY_PATH_MATCH_ALL = "*"

        internal fun NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI.match(uri: Uri): Boolean {
            return matchUri(getTargetAuthorityPath(), uri)
        }

        internal fun matchUri(authorityPath: String?, uri: Uri): Boolean =
            TextUtils.equals(authorityPath, AUTHORITY_PATH_MATCH_ALL)
                    || TextUtils.equals(authorityPath, uri.authority)
                    || TextUtils.equals(authorityPath, uri.path)
                    || TextUtils.equals(authorityPath, uri.authority + uri.path)

    }
}
