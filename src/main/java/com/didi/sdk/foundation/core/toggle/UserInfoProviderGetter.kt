/*
 * Looks up the user info provider from the held config on every call, returning null as it is when
 * the config has none.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider

internal class UserInfoProviderGetter(
    private val config: ToggleServiceProvider.ToggleConfig
) : () -> ToggleServiceProvider.ToggleServiceUserInfoProvider? {
    override fun invoke(): ToggleServiceProvider.ToggleServiceUserInfoProvider? {
        return config.getUserInfoProvider()
    }
}
