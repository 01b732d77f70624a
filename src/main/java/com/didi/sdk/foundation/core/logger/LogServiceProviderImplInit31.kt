package com.didi.sdk.foundation.core.logger

import com.didi.sdk.foundation.core.logger.api.Logger

/**
 * Reference to the config's user id getter.
 */
internal class LogServiceProviderImplInit31(
    private val receiver: Logger.LogConfig
) : () -> String? {

    override
    fun invoke() = receiver.getUserId()
}
