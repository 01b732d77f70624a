/*
 * Microphone permission singleton that maps each scene to a request code, reports grant or denial
 * to the configured listener, and on denial shows a tip dialog chosen by scene. The denial handler
 * runs on the UI thread: it picks a dialog by request code, stores it in a map keyed by that code,
 * then notifies the callback. A later grant, or a dialog button, removes that entry and dismisses
 * the dialog. Each show method clears any earlier dialog for its code first, so each scene tracks
 * at most one dialog.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.R
import com.didi.sdk.foundation.core.permission.SystemPermissionChecker
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.foundation.core.permission.getString
import com.didi.sdk.tools.utils.ThreadUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 麦克风权限，按场景展示拒绝后的提示弹窗
 */
class MicPermission : AbsPermission(), PermissionServiceProvider.MicPermission {

    /**
     * These codes are matched against permission.getRequestCode() in handlePermissionDenied; any
     * other code shows no dialog.
     */
    companion object {

        const val SCENE_JS_CALL = 0
        const val SCENE_LISTENING_ORDER = 1
        const val SCENE_START_OFF = 2
        const val SCENE_TRIP_RECORD = 3

        /**
         * A synchronized lazy creates one shared instance on the first get() call, so the dialogs
         * map is shared by every caller.
         */
        private val instance by lazy { MicPermission() }

        @JvmStatic
        fun get(): MicPermission = instance
    }

    /**
     * Keyed by scene request code; the map holds each dialog only through a WeakReference.
     */
    private val dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()


    /**
     * Each getter builds a new object; clearRelatedDialog reads only getRequestCode(), so the
     * Cancel buttons can pass these fresh objects to clear a scene.
     */
    override fun getOnStartRecord(): PermissionServiceProvider.Permission {
        return StartRecordMicPermission()
    }

    override fun getOnJsCall(): PermissionServiceProvider.Permission {
        return MicPermissionRequest()
    }

    override fun getOnListeningOrder(): PermissionServiceProvider.Permission {
        return MicPermissionOnListeningOrder()
    }

    override fun getOnStartOff(): PermissionServiceProvider.Permission {
        return StartOffPermission()
    }


    /**
     * Title and message come from the config store and are passed on as null when no store is set.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity,
                                                  permission: PermissionServiceProvider.Permission) {

        showPermissionRequestDesc(activity, config.store?.title, config.store?.message)

    }


    /**
     * The listener is told on the calling thread; the dialog clearing and the callback are posted
     * to the UI thread.
     */
    override fun handlePermissionGranted(activity: FragmentActivity,
                                         callback: PermissionServiceProvider.RequestCallback?,
                                         permission: PermissionServiceProvider.Permission) {

        config.store?.listener?.onGranted()

        ThreadUtils.runOnUiThread {
            clearRelatedDialog(permission)
            callback?.onPermissionGranted(permission)
        }

    }


    override fun handlePermissionDenied(activity: FragmentActivity,
                                        callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission) {

        // The listener is notified synchronously, before any dialog is shown.
        config.store?.listener?.onDenied()

        ThreadUtils.runOnUiThread {

            // 按场景弹出对应的提示弹窗
            val dialog = when (permission.getRequestCode()) {
                SCENE_LISTENING_ORDER -> showAutoEndOffDialog(activity, callback, permission)
                SCENE_JS_CALL -> showJsCallTipsDialog(activity, callback, permission)
                SCENE_START_OFF -> showStartOffInterceptDialog(activity, callback, permission)
                SCENE_TRIP_RECORD -> showTripRecordDeniedDialog(activity, callback, permission)
                else -> null
            }

            // The dialog is null for an unknown scene code or when showDialog returns
            // null; nothing is stored then.
            if (dialog != null) {

                dialogs[permission.getRequestCode()] = WeakReference(dialog)
            }

            // Runs after any dialog is shown, and runs even when no dialog was shown.
            callback?.onPermissionDenied(permission)
        }


    }


    /**
     * For example, code 1 shows autoEndOffMessage. Cancel removes entry 1, while the settings
     * button clears it and leads to the settings page with the same callback.
     */
    private fun showAutoEndOffDialog(activity: FragmentActivity,
                                     callback: PermissionServiceProvider.RequestCallback?,
                                     permission: PermissionServiceProvider.Permission): DialogFragment? {

        // Dismisses an earlier dialog for this scene before the new one takes its map slot.
        clearRelatedDialog(permission)

        return showDialog(activity, config.store?.deniedTitle, config.store?.autoEndOffMessage,
                getString(R.string.cancel, config.context), Runnable { clearRelatedDialog(getOnListeningOrder()) },
                getString(R.string.go_to_settings_page, config.context), Runnable {
            clearRelatedDialog(permission)
            goToPermissionSettingsPage(activity, permission, callback)
        })

    }

    private fun showJsCallTipsDialog(activity: FragmentActivity,
                                     callback: PermissionServiceProvider.RequestCallback?,
                                     permission: PermissionServiceProvider.Permission): DialogFragment? {

        clearRelatedDialog(permission)

        return showDialog(activity, config.store?.deniedTitle, config.store?.jsCallMessage,
                getString(R.string.cancel, config.context), Runnable { clearRelatedDialog(getOnJsCall()) },
                getString(R.string.go_to_settings_page, config.context), Runnable {
            clearRelatedDialog(permission)
            goToPermissionSettingsPage(activity, permission, callback)
        })
    }

    private fun showStartOffInterceptDialog(activity: FragmentActivity,
                                            callback: PermissionServiceProvider.RequestCallback?,
                                            permission: PermissionServiceProvider.Permission): DialogFragment? {

        clearRelatedDialog(permission)

        return showDialog(activity, config.store?.deniedTitle, config.store?.startOffMessage,
                getString(R.string.cancel, config.context), Runnable { clearRelatedDialog(getOnStartOff()) },
                getString(R.string.go_to_settings_page, config.context), Runnable {
            clearRelatedDialog(permission)
            goToPermissionSettingsPage(activity, permission, callback)
        })

    }

    /**
     * Cancel here gets only its text and no clearing Runnable, so entry 3 stays until another
     * clear or tripDialogTimeoutTask removes it.
     */
    private fun showTripRecordDeniedDialog(activity: FragmentActivity,
                                           callback: PermissionServiceProvider.RequestCallback?,
                                           permission: PermissionServiceProvider.Permission): DialogFragment? {

        clearRelatedDialog(permission)

        return showDialog(activity, config.store?.deniedTitle, config.store?.tripRecordMessage,
                getString(R.string.cancel, config.context),
                positiveBtn = getString(R.string.go_to_settings_page, config.context),
                positiveClick = Runnable {
                    clearRelatedDialog(permission)
                    goToPermissionSettingsPage(activity, permission, callback)
                })
    }

    override fun clearRelatedDialog(permission: PermissionServiceProvider.Permission) {

        // Removing before dismissing means a second call for the same code finds nothing and does
        // nothing.
        val dialogRef = dialogs.remove(permission.getRequestCode())

        // Does nothing when the reference was cleared; dismissAllowingStateLoss lets this run
        // after the activity has saved its state.
        dialogRef?.get()?.dismissAllowingStateLoss()

    }

    /**
     * Has the same effect as clearRelatedDialog for SCENE_TRIP_RECORD (code 3).
     */
    private val tripDialogTimeoutTask = Runnable {
        dialogs.remove(SCENE_TRIP_RECORD)?.get()?.dismissAllowingStateLoss()
    }

    /**
     * Checks only the RECORD_AUDIO runtime permission, using the config context.
     */
    override fun checkSelfPermission(): Boolean = SystemPermissionChecker.checkSelfPermission(config.context, Manifest.permission.RECORD_AUDIO)

}
