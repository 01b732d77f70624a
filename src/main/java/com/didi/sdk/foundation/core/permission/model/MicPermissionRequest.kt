/*
 * Describes the record-audio runtime permission as a compulsive request that is not checked when a
 * page starts, and names MicPermission as the class that checks it.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class MicPermissionRequest : PermissionServiceProvider.Permission {
    override fun getScene(): Int = 4

    override fun isCompulsive(): Boolean = true

    override fun checkOnPageStarted(): Boolean = false

    override fun getRequestCode(): Int = 0

    override fun getDesc(): String = "麦克风"

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getCheckerClz(): Class<MicPermission> = MicPermission::class.java
}
