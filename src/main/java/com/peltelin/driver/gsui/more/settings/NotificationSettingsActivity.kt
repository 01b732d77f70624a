/*
 * Shows whether notifications are enabled and lets the driver act on it. actionStart opens the
 * screen from any context. onCreate builds the layout and title. onStart reloads the state each
 * time the screen becomes visible. Tapping the title view hands off to NotificationUtil.
 */
package com.peltelin.driver.gsui.more.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.RawActivity
import com.peltelin.driver.sdk.BaseRawActivity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.ui.RideTextView
import com.peltelin.driver.util.NotificationUtil
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton

class NotificationSettingsActivity : RawActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context, which is not an Activity, so
            // it also gets the new-task flag.
            val ctx = context ?: DriverApplication.getContext()
            val intent = Intent(ctx, NotificationSettingsActivity::class.java)
            // Starting from a non-activity context needs a new task
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBarStyle = BaseRawActivity.StatusBarStyle.Builder().setShowBar(true).build()

        setContentView(R.layout.activity_notification_settings)

        titleBar.setTitleHasBack(getString(R.string.notification_msg), AboutFinishClickListener(this))
        findViewById<RideTextView>(R.id.titleView).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Reading the state here rather than in onCreate keeps the text current when the driver
        // returns from another screen.
        refreshView(NotificationUtil.isNotificationEnabled())
    }

    /**
     * Both views are always set together, so status and description never disagree.
     */
    private fun refreshView(isAllow: Boolean) {
        if (isAllow) {
            findViewById<RideTextView>(R.id.statusView).setText(R.string.opened_already)
            findViewById<RideTextView>(R.id.descView).setText(R.string.notification_allow_tips)
        } else {
            findViewById<RideTextView>(R.id.statusView).setText(R.string.closed_already)
            findViewById<RideTextView>(R.id.descView).setText(R.string.notification_disallow_tips)
        }
    }


    override fun onClick(v: View?) {
        // The view argument is ignored; titleView is the only view given this listener. The lambda
        // asks the permission service, and checkNotification decides whether it runs.
        NotificationUtil.checkNotification(this) {
            PermissionServiceSingleton.getInstance().openAppSettings(this, getString(R.string.notification_msg))
        }
    }
}
