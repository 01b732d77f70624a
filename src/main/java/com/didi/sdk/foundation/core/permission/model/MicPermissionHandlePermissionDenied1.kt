/*
 * Handles a refused microphone permission. It calls clearDialog and reports the denial to the
 * optional callback. It then picks a dialog by request code and tells the store listener whether
 * that dialog appeared. A dialog that was shown is stored in MicPermission's dialog map under its
 * request code, held through a weak reference.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.ThreadUtils
import java.lang.ref.WeakReference

class MicPermissionHandlePermissionDenied1(val micPermission: MicPermission, val permission: PermissionServiceProvider.Permission, val callback: PermissionServiceProvider.RequestCallback?, val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        micPermission.clearRelatedDialog(permission)
        callback?.onPermissionDenied(permission)
        // Stays null for any request code other than 0 to 3, so nothing is stored at the end.
        var dialog: DialogFragment? = null
        // 按场景弹出对应的提示弹窗
        when (permission.getRequestCode()) {
            0 -> {
                dialog = micPermission.showJsCallTipsDialog(activity, callback, permission)
                if (dialog != null) {
                    micPermission.config.store?.listener?.onDialogShown()
                } else {
                    micPermission.config.store?.listener?.onDialogDismissed()
                }
            }
            1 -> {
                dialog = micPermission.showAutoEndOffDialog(activity, callback, permission)
                // The store cache is cleared whether or not the tips dialog was shown.
                micPermission.config.store?.clearCache()
                if (dialog != null) {
                    micPermission.config.store?.listener?.onRetry()
                } else {
                    micPermission.config.store?.listener?.onCancel()
                }
            }
            2 -> {
                dialog = micPermission.showStartOffInterceptDialog(activity, callback, permission)
                if (dialog != null) {
                    micPermission.config.store?.listener?.onOpenSettings()

                    // getLastTime supplies the delay for the timeout task. If the store or that
                    // value is null, no timeout is scheduled.
                    val timeout = micPermission.config.store?.getLastTime()
                    if (timeout != null) {
                        ThreadUtils.Main.postDelayed(micPermission.tripDialogTimeoutTask, timeout.toLong())
                    }
                } else {
                    micPermission.config.store?.listener?.onClose()
                }
            }
            // Code 3 shows its dialog without notifying the store listener.
            3 -> {
                dialog = micPermission.showTripRecordDeniedDialog(activity, callback, permission)
            }
        }

        // Only a dialog that was actually returned is recorded, and the weak reference does not
        // keep it alive.
        if (dialog != null) {
            micPermission.dialogs.put(permission.getRequestCode(), WeakReference(dialog))
        }

    }
}
