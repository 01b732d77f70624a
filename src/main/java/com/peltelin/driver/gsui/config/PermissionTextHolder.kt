/*
 * The texts the permission service shows about the camera, from the app's resources.
 */
package com.peltelin.driver.gsui.config

import com.peltelin.driver.R
import com.peltelin.driver.sdk.DriverApplication

/**
 * Each text is looked up through DriverApplication.getInstance() at call time. Nothing is cached,
 * so the texts follow the running application's resources.
 */
internal object PermissionTextHolder {

    /**
     * The window and the dialog each have their own title and content resources.
     */
    fun cameraWindowTitle(): String = DriverApplication.getInstance().getString(R.string.permission_camera_window_title)

    fun cameraWindowContent(): String = DriverApplication.getInstance().getString(R.string.permission_camera_window_content)

    fun cameraDialogTitle(): String = DriverApplication.getInstance().getString(R.string.permission_camera_dialog_title)

    fun cameraDialogContent(): String = DriverApplication.getInstance().getString(R.string.permission_camera_dialog_content)
}
