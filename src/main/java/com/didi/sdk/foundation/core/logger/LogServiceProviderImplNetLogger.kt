/*
 * Each call builds a new SlaveLogger with the name "net".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplNetLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("net")
    }

}
