/*
 * Each call builds a new SlaveLogger with the name "push".
 */
package com.didi.sdk.foundation.core.logger

internal object LogServiceProviderImplPushLogger : () -> SlaveLogger {

    override fun invoke(): SlaveLogger {
        return SlaveLogger("push")
    }

}
