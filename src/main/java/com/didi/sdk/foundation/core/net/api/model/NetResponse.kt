/*
 * Adds typed, nullable response data on top of the base error fields.
 */
package com.didi.sdk.foundation.core.net.api.model

interface NetResponse<T> : BaseNetResponse{
    fun data(): T?
}
