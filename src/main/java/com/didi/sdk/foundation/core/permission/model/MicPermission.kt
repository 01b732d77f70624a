/*
 * Microphone permission singleton that maps each scene to a request code, reports grant or denial
 * to the configured listener, and on denial shows a tip dialog chosen by scene. The denial handler
 * runs on the UI thread: it notifies the callback, then picks a dialog by request code and stores
 * it in a map keyed by that code. A later grant, or a dialog button, removes that entry and dismisses
 * the dialog. Each show method clears any earlier dialog for its code first, so each scene tracks
 * at most one dialog. The handler is also the microphone's own request (code 3, type 4, not
 * required, with a rationale), so the permission service can be asked for the microphone itself.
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
class MicPermission : AbsPermission(), PermissionServiceProvider.MicPermission, PermissionServiceProvider.Permission {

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
        private val instance by lazy(MicPermissionCompanionInstance2)

        @JvmStatic
        fun get(): MicPermission = instance
    }

    /**
     * Keyed by scene request code; the map holds each dialog only through a WeakReference.
     */
    internal val dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()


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
        // A grant resets the stored record-permission flag.
        MicResetRunnable(this).run()

        ThreadUtils.runOnUiThread(Runnable(MicPermissionHandlePermissionGranted1(this, callback, permission)))

    }


    override fun handlePermissionDenied(activity: FragmentActivity,
                                        callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission) {

        // The listener is notified synchronously, before any dialog is shown.
        config.store?.listener?.onDenied()
        // The system's permission dialog is gone by now.
        MicPermissionDenyRunnable(this).run()

        // The scene's dialog (SCENE_* codes) and the callback run on the UI thread.
        ThreadUtils.runOnUiThread(Runnable(MicPermissionHandlePermissionDenied1(this, permission, callback, activity)))


    }


    /**
     * For example, code 1 shows autoEndOffMessage. Cancel removes entry 1, while the settings
     * button clears it and leads to the settings page with the same callback.
     */
    internal fun showAutoEndOffDialog(activity: FragmentActivity,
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

    internal fun showJsCallTipsDialog(activity: FragmentActivity,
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

    internal fun showStartOffInterceptDialog(activity: FragmentActivity,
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
     * Cancel here clears no dialog entry: MicPermissionCancelRunnable clears the deny-dialog flag
     * and drops the pending tripDialogTimeoutTask, so entry 3 stays until another clear removes it.
     * The settings button runs MicDenyFullRecordRunnable, whose tips dialog leads to the settings.
     */
    internal fun showTripRecordDeniedDialog(activity: FragmentActivity,
                                           callback: PermissionServiceProvider.RequestCallback?,
                                           permission: PermissionServiceProvider.Permission): DialogFragment? {

        clearRelatedDialog(permission)

        return showDialog(activity, config.store?.deniedTitle, config.store?.tripRecordMessage,
                getString(R.string.cancel, config.context), MicPermissionCancelRunnable(this),
                positiveBtn = getString(R.string.go_to_settings_page, config.context),
                positiveClick = MicDenyFullRecordRunnable(this, activity, permission, callback))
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
    internal val tripDialogTimeoutTask = Runnable {
        dialogs.remove(SCENE_TRIP_RECORD)?.get()?.dismissAllowingStateLoss()
    }

    /** The trip dialog's timeout task as MicDenyFullRecordRunnable releases it. */
    internal val permissionHelper get() = tripDialogTimeoutTask

    override fun getHandlerClass(): Class<MicPermission> {
        return MicPermission::class.java
    }

    override fun getCheckerClz(): Class<MicPermission> = handlerClass

    override fun isRequired(): Boolean {
        return false
    }

    override fun isCompulsive(): Boolean = isRequired

    override fun getRequestCode(): Int {
        return 3
    }

    // 是否需要显示各权限的说明图
    override fun isShowRationale(): Boolean {
        // Unlike the location request, this one asks for the rationale explanation to be shown.
        return true
    }

    fun getPermissionName(): String {
        return Manifest.permission.RECORD_AUDIO
    }

    override fun getString(): String = getPermissionName()

    override fun getType(): Int {
        return 4
    }

    override fun getScene(): Int = type

    override fun getMessage(): String {
        return "麦克风"
    }

    override fun getDesc(): String = message

    override fun checkOnPageStarted(): Boolean = false

    /**
     * Checks only the RECORD_AUDIO runtime permission, using the config context.
     */
    override fun checkSelfPermission(): Boolean = SystemPermissionChecker.checkSelfPermission(config.context, Manifest.permission.RECORD_AUDIO)

}
