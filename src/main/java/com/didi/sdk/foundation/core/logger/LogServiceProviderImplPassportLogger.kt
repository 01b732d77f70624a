/*
 * Each call builds a new SlaveLogger with the name "passport".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplPassportLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("passport")
    }

}
