/*
 * Runs the location permission flow as a lazily created singleton. Once the runtime permission is
 * granted, it reads the GPS and network provider switches on the UI thread and reports the result
 * through SwitchStateCheckCallback. When permission is denied or the switches are in the wrong
 * state, the request's requestCode decides between a blocking dialog and a home message card.
 * Dialogs are tracked per requestCode in _dialogs, so a new dialog for the same scene dismisses
 * the previous one. keqiDialogShown limits TYPE_REQUEST scenes to one dialog; after that they get
 * a card and an immediate onPermissionDenied.
 */
package com.didi.sdk.foundation.core.permission.model

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.R
import com.didi.sdk.foundation.core.permission.api.PermissionService
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.foundation.core.permission.getString
import com.didi.sdk.tools.utils.ThreadUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Location permission: checks the system location switch and shows the request,
 * denial and toggle-error dialogs or home message cards for each scene.
 */
public class LocationPermission internal constructor() : AbsPermission(), PermissionService.LocationPermissions {
    companion object {
        /**
         * These codes serve both as requestCode values and, in the toggle-error paths, as
         * toggleState values, so the same number can pick a scene in one place and a wording in
         * another.
         */
        const val TYPE_NONE = 0
        const val TYPE_REQUEST = 1
        const val TYPE_DENIED = 2
        const val TYPE_TOGGLE_POWER_SAVE = 3
        const val TYPE_SWITCH_OFF = 4

        /**
         * Kotlin's lazy is synchronized by default, so the instance is created once even under
         * concurrent get() calls, and the private constructor leaves get() as the only way to
         * obtain it.
         */
        private val instance by lazy(LocationPermissionCompanionInstance2)

        @JvmStatic
        fun getLazyInstance(): LocationPermission = instance
    }

    /**
     * The request description dialog is not recorded in _dialogs, so clearDialog never dismisses
     * it.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, config.strings.permissionTitle(), config.strings.permissionContent())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // A grant alone does not finish the flow: the switch check runs next, and
        // LocationSwitchCallback carries the caller's callback and activity to act on the result.
        checkSwitchState(permission, LocationSwitchCallback(this, callback, activity))
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // requestCode 2 or 4 always shows the denial dialog. requestCode 1 shows it only while
        // keqiDialogShown is false. Any other code, or a second TYPE_REQUEST denial, shows a card
        // and reports the denial at once.
        if (permission.requestCode == TYPE_DENIED || permission.requestCode == TYPE_SWITCH_OFF) {
            performShowPermissionDeniedDialog(activity, permission, callback)
        } else if (permission.requestCode == TYPE_REQUEST && !keqiDialogShown) {
            keqiDialogShown = true
            performShowPermissionDeniedDialog(activity, permission, callback)
        } else {
            performShowPermissionDeniedHomeMsgCard(permission)
            callback?.onPermissionDenied(permission)
        }
    }

    /**
     * The routing matches handlePermissionDenied and shares the same flag. A TYPE_REQUEST scene
     * that has already shown a denial dialog therefore gets a card here instead of a dialog.
     */
    internal fun handlePermissionToggleError(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission, toggleState: Int) {
        if (permission.requestCode == TYPE_DENIED || permission.requestCode == TYPE_SWITCH_OFF) {
            performShowToggleErrorDialog(activity, permission, toggleState, callback)
        } else if (permission.requestCode == TYPE_REQUEST && !keqiDialogShown) {
            keqiDialogShown = true
            performShowToggleErrorDialog(activity, permission, toggleState, callback)
        } else {
            performShowToggleErrorHomeMsgCard(permission, toggleState)
            callback?.onPermissionDenied(permission)
        }
    }

    /**
     * Codes 1, 2 and 4 all get the toggle wording; any other code, for example TYPE_NONE, falls
     * back to the default strings.
     */
    private fun performShowPermissionDeniedHomeMsgCard(permission: PermissionServiceProvider.Permission) {
        val title: String
        val content: String
        when (permission.requestCode) {
            TYPE_REQUEST, TYPE_DENIED, TYPE_SWITCH_OFF -> {
                title = config.strings.toggleTitle()
                content = config.strings.toggleContent()
            }
            else -> {
                title = config.strings.defaultTitle()
                content = config.strings.defaultContent()
            }
        }
        // The final false marks this card as a permission denial rather than a system toggle
        // error.
        showHomeMsgCard(permission, title, content, getString(R.string.go_to_settings_page, config.context), false)
    }

    private fun performShowPermissionDeniedDialog(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        // The previous dialog for this requestCode is dismissed first, so at most one tracked
        // dialog exists per scene.
        clearDialog(permission)
        val dialog = showDialog(
                activity,
                config.strings.deniedDialogTitle(), config.strings.deniedDialogContent(),
                getString(R.string.cancel, config.context),
                DeniedCallbackRunnable(callback, permission),
                getString(R.string.go_to_settings_page, config.context),
                GoToPermissionSettingsRunnable(this, activity, permission, callback))
        // A null result from showDialog stores nothing, and clearDialog has already dropped the
        // old entry.
        if (dialog != null) _dialogs[permission.requestCode] = WeakReference(dialog)
    }

    private fun performShowToggleErrorHomeMsgCard(permission: PermissionServiceProvider.Permission, toggleState: Int) {
        var title: String
        var content: String
        var go_open = R.string.go_open
        // Here the scene constants are read as toggle states. For example, toggleState 2 gives the
        // gpsAdjust wording with a go_adjust button, while 3, 4 or any other value falls to the
        // power wording.
        when (toggleState) {
            TYPE_REQUEST -> {
                title = config.strings.gpsOpenTitle()
                content = config.strings.gpsOpenContent()
            }
            TYPE_DENIED -> {
                title = config.strings.gpsAdjustTitle()
                content = config.strings.gpsAdjustContent()
                go_open = R.string.go_adjust
            }
            else -> {
                title = config.strings.powerTitle()
                content = config.strings.powerContent()
                go_open = R.string.go_adjust
            }
        }
        // true flags the card as a system toggle error, as opposed to the denial card's false.
        showHomeMsgCard(permission, title, content, getString(go_open, config.context), true)
    }

    private fun performShowToggleErrorDialog(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, toggleState: Int, callback: PermissionServiceProvider.RequestCallback?) {
        val title: String
        val content: String
        var go_open = R.string.go_open
        // The state-to-wording mapping matches the card version but uses the dialog strings.
        when (toggleState) {
            TYPE_REQUEST -> {
                title = config.strings.locationOpenTitle()
                content = config.strings.locationOpenContent()
            }
            TYPE_DENIED -> {
                title = config.strings.locationAdjustTitle()
                content = config.strings.locationAdjustContent()
                go_open = R.string.go_adjust
            }
            else -> {
                title = config.strings.powerSaveTitle()
                content = config.strings.powerSaveContent()
                go_open = R.string.go_adjust
            }
        }
        clearDialog(permission)
        val dialog = showDialog(
                activity,
                title, content,
                getString(R.string.cancel, config.context),
                DeniedCallbackRunnable(callback, permission),
                getString(go_open, config.context),
                CheckAndShowRunnable(this, activity, toggleState, permission))
        if (dialog != null) _dialogs[permission.requestCode] = WeakReference(dialog)
    }

    /**
     * This flag lives on the singleton and is shared by both the denial and the toggle-error
     * routing.
     */
    private var keqiDialogShown = false

    private fun showOpenTogglePageFailTipsDialog(activity: FragmentActivity, toggleState: Int, permission: PermissionServiceProvider.Permission) {
        val msg: String
        // TYPE_DENIED gives the GPS-only message and TYPE_TOGGLE_POWER_SAVE the power-save
        // message; every other state gets the generic GPS message.
        when(toggleState) {
            TYPE_DENIED -> {
                msg = getString(R.string.txt_dialog_gps_only_error_msg, config.context)
            }
            TYPE_TOGGLE_POWER_SAVE -> {
                msg = getString(R.string.txt_dialog_power_save_mode_error_msg, config.context)
            }
            else -> {
                msg = getString(R.string.txt_dialog_gps_error_msg, config.context)
            }
        }
        // By position, msg is the title and the i_know text is the negative button with no click
        // action. No positive button is set.
        showDialog(permission, activity, msg, null, getString(R.string.i_know, config.context), null, null, null)
    }

    private fun showHomeMsgCard(permission: PermissionServiceProvider.Permission, title: String?, content: String?, button: String, isSysToggleError: Boolean) {
        // The card key concatenates permission name, code and scene; for example, name "loc",
        // code 1 and scene 2 give "loc12". Null title or content becomes an empty string.
        config.uiHelper.onShowPermissionMessage(permission, permission.string + permission.requestCode + permission.scene, title ?: "", content ?: "", button, isSysToggleError)
    }

    internal fun hideHomeMsgCard(permission: PermissionServiceProvider.Permission) {
        // This builds the same key as showHomeMsgCard, so it addresses the card that method
        // created.
        config.uiHelper.onDismissPermissionMessage(permission, permission.string + permission.requestCode + permission.scene)
    }

    /**
     * Acts on the switch state found after a grant: 1 (on) completes the grant and removes the home
     * card; 2 (GPS only) asks to adjust the location mode; 3 (off) asks to open location.
     */
    internal fun handleSwitchState(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission, switchState: Int) {
        when (switchState) {
            1 -> {
                hideHomeMsgCard(permission)
                callback?.onPermissionGranted(permission)
            }
            2 -> handlePermissionToggleError(activity, callback, permission, TYPE_DENIED)
            else -> handlePermissionToggleError(activity, callback, permission, TYPE_REQUEST)
        }
    }

    /**
     * Opens the system page for the toggle error; when that page cannot be opened, a dialog tells
     * the user to change the setting there by themselves.
     */
    internal fun openTogglePage(activity: FragmentActivity, toggleState: Int, permission: PermissionServiceProvider.Permission) {
        val action = if (toggleState == TYPE_TOGGLE_POWER_SAVE) Settings.ACTION_BATTERY_SAVER_SETTINGS else Settings.ACTION_LOCATION_SOURCE_SETTINGS
        try {
            activity.startActivity(Intent(action))
        } catch (e: ActivityNotFoundException) {
            showOpenTogglePageFailTipsDialog(activity, toggleState, permission)
        }
    }

    private fun checkSwitchState(permission: PermissionServiceProvider.Permission, callback: SwitchStateCheckCallback) {
        // The state is read now and the callback is posted to the UI thread, so it runs there
        // after this method returns.
        LocationPermissionCheckSwitchState1(this, callback, permission).invoke()
    }

    /**
     * The location switch state: 1 on, 2 GPS only, 3 off, 4 network only.
     */
    internal fun getSwitchState(): Int {
        // A missing context or service leaves both flags false, and the check reports
        // onSwitchOff.
        val locationManager = config.context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        // Both providers on is tested first; otherwise GPS-only would also match when both are
        // enabled.
        return when {
            gpsEnabled && networkEnabled -> 1
            gpsEnabled -> 2
            networkEnabled -> 4
            else -> 3
        }
    }

    /**
     * Each check calls exactly one of these methods, once.
     */
    public interface SwitchStateCheckCallback {
        /**
         * 定位开关处于开启状态
         */
        fun onSwitchOn(permission: PermissionServiceProvider.Permission)

        /**
         * 定位开关处于关闭状态
         */
        fun onSwitchOff(permission: PermissionServiceProvider.Permission)

        /**
         * 定位开关处于开启状态，但是只有GPS定位
         */
        fun onGpsOnly(permission: PermissionServiceProvider.Permission)

        /**
         * 定位开关处于开启状态，但是只有网络定位（例如未开启GPS定位服务）
         */
        fun onNetworkOnly(permission: PermissionServiceProvider.Permission)
    }

    private fun clearDialog(permission: PermissionServiceProvider.Permission) {
        _dialogs[permission.requestCode]?.let {
            // The entry is removed even if the weak reference has already been cleared, so stale
            // entries do not pile up.
            _dialogs.remove(permission.requestCode)
            it.get()?.let {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw
                // after the activity has saved its state.
                it.dismissAllowingStateLoss()
            }
        }
    }

    // Replaces any dialog already shown for this permission's scene and keeps track of the new one
    private fun showDialog(permission: PermissionServiceProvider.Permission, activity: FragmentActivity, title: String? = null, content: String? = null, negativeBtn: String? = null, negativeClick: Runnable? = null, positiveBtn: String? = null, positiveClick: Runnable? = null): DialogFragment? {
        clearDialog(permission)
        val dialog = super.showDialog(activity, title, content, negativeBtn, negativeClick, positiveBtn, positiveClick)
        if (dialog != null) _dialogs[permission.requestCode] = WeakReference(dialog)
        return dialog
    }
    /**
     * Values are weak references, so a tracked dialog is not kept reachable through this map once
     * the fragment manager releases it.
     */
    private val _dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()

    /**
     * Each scene getter builds a new request object on every call; none is cached.
     */
    override fun getOnHomePageShow(): PermissionServiceProvider.Permission {
        return LocationHomePagePermission()
    }

    override fun getOnClickModeSettings(): PermissionServiceProvider.Permission {
        return LocationClickModeSettingsPermission()
    }

    override fun getOnStartOff(): PermissionServiceProvider.Permission {
        return LocationStartOffPermission()
    }

    override fun getOnKeqiHomePageShow(): PermissionServiceProvider.Permission {
        return LocationPermissionInfo()
    }

    override fun getOnOrderServing(): PermissionServiceProvider.Permission {
        return OrderServingLocationPermission()
    }
}
