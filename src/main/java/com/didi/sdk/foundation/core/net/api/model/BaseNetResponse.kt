/*
 * Error contract for responses; errNo defaults to -1 unless overridden.
 */
package com.didi.sdk.foundation.core.net.api.model

interface BaseNetResponse {

    fun errNo(): Int {
        return -1
    }

    fun errMsg(): String?
}
