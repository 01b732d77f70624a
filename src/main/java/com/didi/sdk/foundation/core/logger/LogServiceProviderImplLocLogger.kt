/*
 * Each call builds a new SlaveLogger with the name "loc".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplLocLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("loc")
    }

}
