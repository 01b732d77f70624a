/*
 * Why a locate attempt failed: the SDK's error number and message.
 */
package com.didi.sdk.foundation.core.location.api.model

data class LocateErrorInfo(val errNo: Int, val errMessage: String?)
