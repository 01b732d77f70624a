/*
 * Camera permission model for scanning codes, checked by CameraPermission; it is compulsive and
 * not checked at page start.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 扫码调起摄像头权限
 */
class ScanCodeCameraPermission : PermissionServiceProvider.Permission {

    /**
     * This request code is the only value that differs from H5CameraPermission.
     */
    override fun getRequestCode(): Int = 2

    override fun getString(): String = Manifest.permission.CAMERA

    override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

    override fun checkOnPageStarted(): Boolean = false

    override fun isCompulsive(): Boolean = true

    override fun getScene(): Int = 3

    override fun getDesc(): String = "相机"

}
