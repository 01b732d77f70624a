/*
 * The response as the log lambdas name it: the log wrapper of a response.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

typealias NetResponseInfo = AbsResponseWrapperForLog
