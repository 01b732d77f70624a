/*
 * Whether the app's notifications are on, and the way to the system page that turns them on or
 * off. The application comes from NotificationUtilAppContext.
 */
package com.peltelin.driver.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

    private val appContext = NotificationUtilAppContext()

    @JvmStatic
    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(appContext()).areNotificationsEnabled()

    /** Opens the system notification page; onFail runs when that page cannot be opened. */
    @JvmStatic
    fun checkNotification(context: Context, onFail: () -> Unit) {
        NotificationHelper.openNotificationSetting(context) { onFail() }
    }
}
