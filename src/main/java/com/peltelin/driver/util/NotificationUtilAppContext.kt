/*
 * Supplies the Application from AppHelper as a no-argument function, fetched anew on each call.
 */
package com.peltelin.driver.util

import android.app.Application
import com.peltelin.driver.gsui.base.AppHelper

class NotificationUtilAppContext : () -> Application {

    override fun invoke(): Application {
        return AppHelper.getApplication()
    }
}
