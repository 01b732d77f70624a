/*
 * Microphone permission model used when recording starts, checked by MicPermission; it is
 * compulsive and checked when the page starts.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * Desc: 开始录音时的麦克风权限
 */
class StartRecordMicPermission : PermissionServiceProvider.Permission {

    override fun getRequestCode(): Int = MicPermission.SCENE_TRIP_RECORD

    /**
     * Asks for RECORD_AUDIO on every API level, with no version branch.
     */
    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun checkOnPageStarted(): Boolean = true

    override fun getCheckerClz(): Class<MicPermission> = MicPermission::class.java

    override fun isCompulsive(): Boolean = true

    override fun getScene(): Int = 4

    override fun getDesc(): String = "麦克风"

}
