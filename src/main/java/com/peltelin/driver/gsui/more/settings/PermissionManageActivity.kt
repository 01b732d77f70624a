/*
 * Shows a settings screen with one row per permission, giving its name, its description and a
 * status text that says whether the permission is granted. onCreate inflates the rows into
 * permissionItemsLayout in the same order as the lazy permissions list. onStart then fills each
 * row's status by matching the child index to the list index, so that layout must hold only these
 * rows, in that order. Tapping a status sends the overlay entry to the float-window helper and
 * every other entry to goToTargetSettingsPage.
 */
package com.peltelin.driver.gsui.more.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.peltelin.driver.R
import com.peltelin.driver.assistantwindow.AssistantWindowManager
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.gsui.base.RawActivity
import com.peltelin.driver.sdk.BaseRawActivity
import com.peltelin.driver.util.ActivityUtils
import com.peltelin.driver.util.ToastUtil

class PermissionManageActivity : RawActivity() {

    companion object {
        private const val REQUEST_PERMISSION = 101

        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context, so the screen can be opened
            // from anywhere.
            val context_ = context ?: AppHelper.getAppContext()
            val intent = Intent(context_, PermissionManageActivity::class.java)
            // A context that is not an Activity has no task to launch into, so NEW_TASK is
            // required or startActivity fails.
            if (context_ !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context_.startActivity(intent)
        }
    }

    // Built on first access in onCreate, when string resources are available. Order matters
    // because rows are matched by index. On Q and above, background location is inserted at index
    // 1, giving fine, background, camera, overlay (4 rows). Below Q there are 3 rows.
    private val permissions by lazy {
        ArrayList<PermissionItem>().apply {
            add(PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_foreground_loc), getString(R.string.permission_foreground_loc_desc)))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(1, PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, getString(R.string.permission_background_loc), getString(R.string.permission_background_loc_desc)))
            }
            add(PermissionItem(Manifest.permission.CAMERA, getString(R.string.permission_camera), getString(R.string.permission_camera_desc)))
            // The true isToggle flag sends this entry to the overlay-specific branches in both the
            // click handler and the refresh.
            add(PermissionItem(Manifest.permission.SYSTEM_ALERT_WINDOW, getString(R.string.permission_float_window), getString(R.string.permission_float_window_desc), true))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarStyle = BaseRawActivity.StatusBarStyle.Builder().setShowBar(true).build()
        setContentView(R.layout.activity_permission_manage)
        val permissionItemsLayout = findViewById<ViewGroup>(R.id.permissionItemsLayout)
        titleBar.setTitleHasBack(getString(R.string.permission_manage), View.OnClickListener { finish() })

        for (item in permissions) {
            // attachToRoot is false so the view can be added below with explicit
            // MATCH_PARENT/WRAP_CONTENT params.
            val view = layoutInflater.inflate(R.layout.layout_settings_permission_item, permissionItemsLayout, false)
            view.findViewById<TextView>(R.id.titleView)?.text = item.name
            view.findViewById<TextView>(R.id.descView)?.text = item.desc
            view.findViewById<View>(R.id.statusView)?.setOnClickListener(View.OnClickListener { goToSystemPermissionSettingsPage(item) })
            permissionItemsLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * 调到指定权限
     */
    private fun goToSystemPermissionSettingsPage(permission: PermissionItem) {
        // Overlay access is a special permission, not a runtime one, so its state comes from the
        // helper rather than from a self-permission check.
        if (permission.isToggle && Manifest.permission.SYSTEM_ALERT_WINDOW == permission.permission) {
            val overlayHelper = AssistantWindowManager.getInstance()
            refreshFloatWindowSwitcher(!overlayHelper.canDrawOverlay(), true)
        } else if (ContextCompat.checkSelfPermission(this, permission.permission) != PackageManager.PERMISSION_GRANTED) {
            // A permission not held yet is asked for; a held one can only be changed in the system settings.
            ActivityCompat.requestPermissions(this, arrayOf(permission.permission), REQUEST_PERMISSION)
        } else {
            goToTargetSettingsPage(permission)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        refreshPermissionGrantState()
        // Refused for good: the system asks no more, so the driver is sent to the settings page.
        val item = this.permissions.firstOrNull { it.permission == permissions.firstOrNull() } ?: return
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, item.permission)) {
            goToTargetSettingsPage(item)
        }
    }

    /**
     * 调到目标设置界面，失败时提示用户
     */
    private fun goToTargetSettingsPage(item: PermissionItem) {
        // The runnable only shows a failure toast with the item's name filled into the format
        // string.
        ActivityUtils.openPermissionSetting(this, Runnable {
            ToastUtil.show(String.format(getString(R.string.permission_jump_fail_tip), item.name))
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the statuses are re-read after the user returns from system
        // settings.
        refreshPermissionGrantState()
    }

    private class PermissionItem(val permission: String, val name: String, val desc: String, val isToggle: Boolean = false)

    private fun refreshPermissionGrantState() {
        for (i in permissions.indices) {
            val item = permissions[i]
            // Assumes child i belongs to permissions[i] and that statusView is present, unlike the
            // null-safe access in onCreate.
            val statusTxt = findViewById<ViewGroup>(R.id.permissionItemsLayout).getChildAt(i).findViewById<TextView>(R.id.statusView)
            // The overlay entry uses the helper's check because checkSelfPermission does not
            // report special permissions.
            val granted = if (item.isToggle && Manifest.permission.SYSTEM_ALERT_WINDOW == item.permission) {
                AssistantWindowManager.getInstance().hasOverlayPermission()
            } else {
                ContextCompat.checkSelfPermission(this, item.permission) == PackageManager.PERMISSION_GRANTED
            }
            statusTxt.text = if (granted) getString(R.string.opened_already) else getString(R.string.closed_already)
        }
    }

    /**
     * 刷新开关
     */
    private fun refreshFloatWindowSwitcher(isOn: Boolean, isFromClick: Boolean) {
        AssistantWindowManager.getInstance().addCallback(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode and resultCode are ignored, so any returning result enables the float window
        // whenever overlay permission is held.
        if (AssistantWindowManager.getInstance().hasOverlayPermission()) {
            AssistantWindowManager.getInstance().setWindowEnabled(true)
        }
    }
}
