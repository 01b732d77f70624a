/*
 * Adapts ApolloAPI toggle lookups to the v1 net core; both overloads delegate to
 * NetCoreV1.createToggle with the held core and toggle factory.
 */
package com.didi.sdk.foundation.core.net.core.v1

import didinet.ApolloAPI

/**
 * v1内核实现的Apollo开关接口
 */
class ApolloToggleAdapter internal constructor(
    private val netCore: NetCoreV1,
    private val toggleFactory: Any
) : ApolloAPI {
    /**
     * Passes false as defaultAllow.
     */
    override fun getToggle(name: String): ApolloAPI.Toggle {
        return NetCoreV1.createToggle(netCore, name, false, toggleFactory)
    }

    override fun getToggle(name: String, defaultAllow: Boolean): ApolloAPI.Toggle {
        return NetCoreV1.createToggle(netCore, name, defaultAllow, toggleFactory)
    }
}
