/*
 * Each call builds a new SlaveLogger with the name "main".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplDefLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("main")
    }

}
