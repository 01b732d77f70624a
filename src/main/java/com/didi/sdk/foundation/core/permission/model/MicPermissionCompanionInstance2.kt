/*
 * Factory that returns a new MicPermission instance on every invocation.
 */
package com.didi.sdk.foundation.core.permission.model

object MicPermissionCompanionInstance2 : () -> MicPermission {
    override fun invoke(): MicPermission {
        return MicPermission()
    }
}
