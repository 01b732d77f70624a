/*
 * Shows one message's title, body and push time on a detail screen. actionStart packs these into
 * intent extras and launches the activity, and onCreate reads them back, with fallbacks for any
 * that are missing.
 */
package com.peltelin.driver.gsui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.RawActivity
import com.peltelin.driver.sdk.BaseRawActivity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.TimeUtils

class DriverMsgDetailActivity : RawActivity() {

    companion object {

        val EXTRA_MSG_TITLE = "msg_title"
        val EXTRA_MSG_CONTENT = "msg_content"
        val EXTRA_MSG_PUSH_TIME = "msg_push_time"

        /**
         * A null context falls back to the application context. Any context that is not an
         * Activity needs FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity from
         * it without that flag.
         */
        fun actionStart(context: Context?, msgTitle: String?, msgContent: String?, msgPushTime: Long) {
            val ctx = context?:DriverApplication.getInstance().applicationContext
            val intent = Intent(ctx, DriverMsgDetailActivity::class.java)
            intent.putExtra(EXTRA_MSG_TITLE, msgTitle)
            intent.putExtra(EXTRA_MSG_CONTENT, msgContent)
            intent.putExtra(EXTRA_MSG_PUSH_TIME, msgPushTime)

            if(ctx !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarStyle = BaseRawActivity.StatusBarStyle.Builder()
                .setEnabled(true)
                .setShowBar(true)
                .build()
        setContentView(R.layout.activity_driver_msg_detail)
        titleBar?.setTitleHasBack(R.string.msg_detail_activity_title, MsgBackListener(this))

        // A missing title shows the system_msg string resource instead. A missing body shows as
        // empty text.
        findViewById<TextView>(R.id.tv_title)?.text  = intent.getStringExtra(EXTRA_MSG_TITLE)?:getString(R.string.system_msg)
        findViewById<TextView>(R.id.tv_msg)?.text    = intent.getStringExtra(EXTRA_MSG_CONTENT)?:""
        // The push time is read as seconds and multiplied by 1000 to get milliseconds, so
        // 1700000000 becomes 1700000000000. A missing extra gives 0, which is the epoch. The
        // pattern shows month, day, hours and minutes.
        findViewById<TextView>(R.id.tv_date)?.text   = TimeUtils.format(intent.getLongExtra(EXTRA_MSG_PUSH_TIME, 0)*1000, "MM月dd日 HH:mm")
    }
}
