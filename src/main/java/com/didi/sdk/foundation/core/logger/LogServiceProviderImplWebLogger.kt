/*
 * Each call builds a new SlaveLogger with the name "web".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplWebLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("web")
    }

}
