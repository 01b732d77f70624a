/*
 * Describes the float-window (overlay) permission that the main screen checks and asks for when it
 * gains focus. OverlayPermission handles it; it is optional, with request code 5 and type 5.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class FloatWindowPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<OverlayPermission> = OverlayPermission::class.java

    override fun isCompulsive(): Boolean = false

    override fun getString(): String = Manifest.permission.SYSTEM_ALERT_WINDOW

    override fun getRequestCode(): Int = 5

    override fun getDesc(): String = "悬浮窗"

    override fun getScene(): Int = 5

    override fun checkOnPageStarted(): Boolean = false
}
