/*
 * Each call builds a new SlaveLogger with the name "map".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplMapLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("map")
    }

}
