/*
 * Runnable that marks full recording as denied in the stored group, releases the MicPermission's
 * helper, then shows its tips dialog for the permission and listener.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.HelperUtils

/**
 *  设置拒绝录音标记后显示麦克风权限提示弹窗
 */
internal class MicDenyFullRecordRunnable(
    private val mic: MicPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val listener: PermissionServiceProvider.PermissionCallback?
) : Runnable {

    override fun run() {
        mic.config.logger.log("MicPermission", "AudioRecordHelper -- > DenyFullRecordDlg --> set()", null)
        // If store or group is null the flag is skipped, but the release and the dialog still run.
        mic.config.store?.group?.denyFullRecord = true
        HelperUtils.release(mic.permissionHelper)
        mic.showJsCallTipsDialog(activity, PermissionServiceProvider.RequestCallbacks.of(listener), permission)
    }

}
