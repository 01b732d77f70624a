/*
 * Runnable that clears the stored record permission flag; nothing happens when store or group is
 * null.
 */
package com.didi.sdk.foundation.core.permission.model

/**
 * 重置录音权限标记
 */
internal class MicResetRunnable(
    private val mic: MicPermission
) : Runnable {

    override fun run() {
        mic.config.store?.group?.recordPermissionFlag = false
    }

}
