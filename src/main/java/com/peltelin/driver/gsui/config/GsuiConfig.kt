/*
 * The gsui module's config, started at start-up after the image loader is warmed up
 * (GlideWarmupTask): it keeps the Application that the module runs in. The foundation services
 * themselves are started by DriverApplication.
 */
package com.peltelin.driver.gsui.config

import android.app.Application

object GsuiConfig {

    @Volatile
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }
}
