/*
 * The request as the log lambdas name it: the log wrapper of a request.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.req

typealias NetRequestInfo = AbsRequestWrapperForLog
