/*
 * Runnable that only shows MicPermission's tips dialog for the given permission and listener.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 显示麦克风权限提示弹窗
 */
internal class MicRequestRunnable(
    private val mic: MicPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val listener: PermissionServiceProvider.PermissionCallback
) : Runnable {

    override fun run() {
        // Unlike MicDenyFullRecordRunnable, it changes no stored flag and does not release the
        // helper first.
        mic.showJsCallTipsDialog(activity, PermissionServiceProvider.RequestCallbacks.of(listener), permission)
    }

}
