/*
 * NetResult is the name the deferred V1 failure action gives to the error its callback's onFailure
 * receives, the NetErrorInfo of the error response.
 */
package com.didi.sdk.foundation.core.net.api.model

typealias NetResult = NetErrorInfo
