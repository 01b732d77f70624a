/*
 * No-argument factory that builds a new CameraPermission on every call.
 */
package com.didi.sdk.foundation.core.permission.model

object CameraPermissionCompanionInstance2 : () -> CameraPermission {
    override fun invoke(): CameraPermission {
        return CameraPermission()
    }
}
