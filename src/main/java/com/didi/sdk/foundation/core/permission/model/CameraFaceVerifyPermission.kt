/*
 * Describes an optional camera request that CameraPermission handles. It is type 1 and never asks
 * for a rationale.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class CameraFaceVerifyPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<CameraPermission> {
        return CameraPermission::class.java
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getString(): String {
        return Manifest.permission.CAMERA
    }

    /**
     * Code 3 keeps camera results apart from the location requests, which use codes 1 and 2.
     */
    override fun getRequestCode(): Int {
        return 3
    }

    override fun getDesc(): String {
        return "相机"
    }

    override fun getScene(): Int {
        return 1
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }
}
