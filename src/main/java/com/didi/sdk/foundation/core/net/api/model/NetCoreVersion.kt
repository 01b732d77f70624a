/*
 * Which network core sends a request: V1, the maker's RPC stack, or V2, OkHttp.
 */
package com.didi.sdk.foundation.core.net.api.model

enum class NetCoreVersion {
    V1,
    V2
}
