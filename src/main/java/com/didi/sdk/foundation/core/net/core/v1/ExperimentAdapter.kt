/*
 * Serves experiment queries from the toggle wrapped by a ToggleAdapter; the test key is the
 * toggle's name, not its key.
 */
package com.didi.sdk.foundation.core.net.core.v1

import didinet.ApolloAPI

class ExperimentAdapter(private val adapter: ToggleAdapter) : ApolloAPI.Experiment {

    override fun <T> getParam(s: String, from: T): T {
        return adapter.toggle.getParam(s, from)
    }

    override fun getTestKey(): String? {
        return adapter.toggle.testKey
    }
}
