/*
 * What the app gives the permission service at start (PermissionServiceConfig.initLoggerConfig):
 * its context, the activity in front, and its own dialogs, toasts, home message cards, tips bar,
 * log, key-value stores and texts. The activity in front is the last one resumed and not yet
 * destroyed, followed through the application's activity callbacks.
 */
package com.peltelin.driver.gsui.config

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import com.peltelin.driver.R
import java.lang.ref.WeakReference

/**
 * Being both the service's init config and an activity lifecycle callback lets one object answer
 * getActivity from events it observes. The config is passed on only to each new tips bar.
 */
internal class PermissionInitConfig(private val config: PermissionServiceConfig, context: Context) :
    PermissionServiceInitConfig, Application.ActivityLifecycleCallbacks {

    /**
     * If the given context returns no application context, the given one is kept. Registration in
     * init then works only if that context is itself an Application.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * A weak reference means the config does not keep a finished activity in memory. It stays null
     * until the first FragmentActivity resumes.
     */
    private var front: WeakReference<FragmentActivity>? = null

    /**
     * A failed cast means no lifecycle events arrive at all. In that case getActivity returns null
     * for as long as this object lives.
     */
    init {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun getContext(): Context = appContext

    /**
     * This returns null before any FragmentActivity has resumed, after the tracked one is
     * destroyed, or once the collector has cleared the reference.
     */
    override fun getActivity(): FragmentActivity? = front?.get()

    override fun isStrictMode(): Boolean = false

    /**
     * Each call builds a new storage object for the given name; the name is the only thing passed
     * in.
     */
    override fun getStorage(name: String): PermissionServiceInitConfig.PermissionStorage = PermissionStorageImpl(name)

    /**
     * This getter and the ones below it create a fresh helper on every call. Nothing is shared
     * between calls here.
     */
    override fun getPermissionTip(): PermissionServiceInitConfig.PermissionToastService = ToastServiceAdapter()

    /** A new bar each time: the service asks once for every activity it shows the bar on. */
    override fun getTipsView(): PermissionServiceInitConfig.IPermissionReqTipsView = PermissionTipsView(config)

    override fun getDialogProvider(): PermissionServiceInitConfig.PermissionDialogService = PermissionDialogServiceImpl()

    override fun getUiHelper(): PermissionServiceInitConfig.PermissionMessageService = PermissionMessageServiceImpl()

    override fun getLogger(): PermissionServiceInitConfig.PermissionLogger = PermissionLogAdapter()

    override fun getTexts(): PermissionServiceInitConfig.CameraPermissionConfig = CameraPermissionConfigImpl()

    /**
     * Both text providers get the application context, so they hold no activity. Each text is read
     * from resources when asked, not cached.
     */
    override fun getStrings(): PermissionServiceInitConfig.LocationPermissionStrings = LocationStrings(appContext)

    override fun getStore(): PermissionServiceInitConfig.MicPermissionStore = MicStrings(appContext)

    /**
     * Only a FragmentActivity replaces the tracked one. For example, if FragmentActivity A resumes
     * and a plain Activity B then resumes on top, getActivity still returns A.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is FragmentActivity) {
            front = WeakReference(activity)
        }
    }

    /**
     * The identity check clears only the tracked activity. For example, with A resumed and then B
     * resumed, destroying A leaves B as front. Pausing or stopping clears nothing, so a stopped
     * but live activity is still returned.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (front?.get() === activity) {
            front = null
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface; tracking needs only resume
     * and destroy.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /** The location permission's texts, from the app's resources. */
    private class LocationStrings(private val context: Context) : PermissionServiceInitConfig.LocationPermissionStrings {
        /**
         * Each method maps to exactly one string resource. Adding a text to the interface needs a
         * matching resource here.
         */
        override fun permissionTitle(): String = context.getString(R.string.permission_location_title)
        override fun permissionContent(): String = context.getString(R.string.permission_location_content)
        override fun deniedDialogTitle(): String = context.getString(R.string.permission_location_denied_title)
        override fun deniedDialogContent(): String = context.getString(R.string.permission_location_denied_content)
        override fun toggleTitle(): String = context.getString(R.string.permission_location_toggle_title)
        override fun toggleContent(): String = context.getString(R.string.permission_location_toggle_content)
        override fun defaultTitle(): String = context.getString(R.string.permission_location_default_title)
        override fun defaultContent(): String = context.getString(R.string.permission_location_default_content)
        override fun gpsOpenTitle(): String = context.getString(R.string.permission_location_gps_open_title)
        override fun gpsOpenContent(): String = context.getString(R.string.permission_location_gps_open_content)
        override fun gpsAdjustTitle(): String = context.getString(R.string.permission_location_gps_adjust_title)
        override fun gpsAdjustContent(): String = context.getString(R.string.permission_location_gps_adjust_content)
        override fun powerTitle(): String = context.getString(R.string.permission_location_power_title)
        override fun powerContent(): String = context.getString(R.string.permission_location_power_content)
        override fun locationOpenTitle(): String = context.getString(R.string.permission_location_open_title)
        override fun locationOpenContent(): String = context.getString(R.string.permission_location_open_content)
        override fun locationAdjustTitle(): String = context.getString(R.string.permission_location_adjust_title)
        override fun locationAdjustContent(): String = context.getString(R.string.permission_location_adjust_content)
        override fun powerSaveTitle(): String = context.getString(R.string.permission_location_power_save_title)
        override fun powerSaveContent(): String = context.getString(R.string.permission_location_power_save_content)
    }

    /** The microphone permission's texts, from the app's resources; the app keeps no listener, flags or cache for it. */
    private class MicStrings(private val context: Context) : PermissionServiceInitConfig.MicPermissionStore {
        override fun getTitle(): String = context.getString(R.string.permission_mic_title)
        override fun getMessage(): String = context.getString(R.string.permission_mic_content)
        override fun getDeniedTitle(): String = context.getString(R.string.permission_mic_denied_title)
        override fun getAutoEndOffMessage(): String = context.getString(R.string.permission_mic_auto_end_off_content)
        override fun getJsCallMessage(): String = context.getString(R.string.permission_mic_js_call_content)
        override fun getStartOffMessage(): String = context.getString(R.string.permission_mic_start_off_content)
        override fun getTripRecordMessage(): String = context.getString(R.string.permission_mic_trip_record_content)
        /**
         * The four getters from here return null, so the service gets no app-side listener, group,
         * dialog flags or holder.
         */
        override fun getListener(): PermissionServiceInitConfig.MicPermissionListener? = null
        override fun getGroup(): PermissionServiceInitConfig.MicPermissionGroup? = null
        override fun getDialogFlags(): PermissionServiceInitConfig.MicDialogFlags? = null
        override fun getHolder(): PermissionServiceInitConfig.MicPermissionHolder? = null
        /**
         * A null time means there is no recorded last time.
         */
        override fun getLastTime(): Int? = null
        /**
         * Nothing is cached here, so clearing is a no-op.
         */
        override fun clearCache() {}
    }
}
