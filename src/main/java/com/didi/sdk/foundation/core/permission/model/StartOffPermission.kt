/*
 * Microphone permission asked when the driver starts taking orders; a denial shows MicPermission's
 * start-off dialog.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class StartOffPermission : PermissionServiceProvider.Permission {

    override fun getRequestCode(): Int = MicPermission.SCENE_START_OFF

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun checkOnPageStarted(): Boolean = true

    override fun getCheckerClz(): Class<MicPermission> = MicPermission::class.java

    override fun isCompulsive(): Boolean = true

    override fun getScene(): Int = 4

    override fun getDesc(): String = "麦克风"

}
