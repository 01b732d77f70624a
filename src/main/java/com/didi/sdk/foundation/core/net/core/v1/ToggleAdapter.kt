/*
 * Exposes a NetToggle through the ApolloAPI.Toggle interface, reading every value from it on each
 * call.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetToggle
import didinet.ApolloAPI

class ToggleAdapter(internal val toggle: NetToggle) : ApolloAPI.Toggle {

    override fun getName(): String {
        return toggle.name
    }

    override fun allow(): Boolean {
        return toggle.isAllow
    }

    override fun getLogRate(): Int {
        return toggle.logRate
    }

    /**
     * Each call builds a new ExperimentAdapter that reads back through this adapter's toggle.
     */
    override fun getExperiment(): ApolloAPI.Experiment {
        return ExperimentAdapter(this)
    }
}
