/*
 * Supplies the title and body text for the camera permission window and dialog by delegating each
 * getter to PermissionTextHolder, so all four strings come from one place and this class holds no
 * text of its own.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig

/**
 * 相机权限能力相关的检测方案自定义配置类
 */
class CameraPermissionConfigImpl : PermissionServiceInitConfig.CameraPermissionConfig {

    override fun getCameraWindowTitle(): String =
        PermissionTextHolder.cameraWindowTitle()

    override fun getCameraWindowContent(): String =
        PermissionTextHolder.cameraWindowContent()

    override fun getCameraDialogTitle(): String =
        PermissionTextHolder.cameraDialogTitle()

    override fun getCameraDialogContent(): String =
        PermissionTextHolder.cameraDialogContent()
}
