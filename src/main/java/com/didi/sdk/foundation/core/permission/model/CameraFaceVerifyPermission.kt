/*
 * Describes an optional camera request that CameraPermission handles. It is type 1 and never asks
 * for a rationale.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionService

class CameraFaceVerifyPermission : PermissionService.PermissionRequest {
    override fun getHandlerClass(): Class<CameraPermission> {
        return CameraPermission::class.java
    }

    override fun isRequired(): Boolean {
        return false
    }

    override fun getPermission(): String {
        return Manifest.permission.CAMERA
    }

    /**
     * Code 3 keeps camera results apart from the location requests, which use codes 1 and 2.
     */
    override fun getRequestCode(): Int {
        return 3
    }

    override fun getMessage(): String {
        return "相机"
    }

    override fun getType(): Int {
        return 1
    }

    override fun isShowRationale(): Boolean {
        return false
    }
}
