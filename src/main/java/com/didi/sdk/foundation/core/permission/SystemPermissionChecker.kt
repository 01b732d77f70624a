/*
 * Decides whether a runtime permission is granted and, when asked, requests it through a headless
 * fragment attached to the host activity. Callers use the companion's request or
 * observeStateChangedOnPageStart, which find or add the single tagged CheckFragment and pass the
 * request to it. The fragment keeps pending requests and callbacks keyed by request code, issues
 * the system request, and sends the result back to the matching callback. Queued requests are
 * re-checked once in onStart after the process returns from the background, and then dropped.
 */
package com.didi.sdk.foundation.core.permission

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Binder
import android.os.Build
import android.util.Log
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider.Permission
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider.PermissionCallback
import com.didi.sdk.tools.utils.SystemUtil
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * A tool helps decide and acquire system permissions.
 */
class SystemPermissionChecker {

    /**
     * Has no view and lives on the activity under a fixed tag, so all requests from one activity
     * share these maps.
     */
    internal class CheckFragment : Fragment(), LifecycleObserver {

        /**
         * SparseArray.append replaces an existing key, so a second pending request with the same
         * code overwrites the first, and only the later callback hears the result.
         */
        private val permissions = SparseArray<Permission>()
        private val callbacks = SparseArray<PermissionCallback?>()

        /**
         * Entries for the next qualifying onStart re-check, which reports the state as it is then,
         * whatever the dialog returned.
         */
        private val permissionsToCheckOnStart = SparseArray<Permission>()
        private val callbacksToCheckOnStart = SparseArray<PermissionCallback?>()

        /**
         * Starts true so the first onStart runs the re-check, and is set again whenever the whole
         * process stops, so returning from another app triggers one re-check.
         */
        private var foregroundStateChangedFlag = true

        init {
            // Observes the process lifecycle rather than the fragment's, so the flag follows
            // app-wide foreground changes.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            foregroundStateChangedFlag = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() = Unit

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onDestroy() {
            super.onDestroy()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }

        @JvmOverloads
        fun requestPermission(permission: Permission, callback: PermissionCallback?) {
            // Before M the camera permission is probed by opening the camera
            if (permission.string == Manifest.permission.CAMERA) {
                // Before M, permissions are granted at install, so the camera is probed by
                // actually opening it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    checkPermissionByCamera(permission, callback)
                } else {
                    performRequestPermission(permission, callback)
                }
            } else {
                performRequestPermission(permission, callback)
            }
        }

        /**
         * Reports granted only if the camera opens and accepts its own parameters. Any exception,
         * including the !! failing on a null camera, reports denied.
         */
        private fun checkPermissionByCamera(permission: Permission, callback: PermissionCallback?) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                camera!!.setParameters(camera.parameters)
                callback?.onPermissionGranted(permission)
            } catch (e: Exception) {
                callback?.onPermissionDenied(permission)
            } finally {
                // The release is wrapped so that a failure while releasing cannot disturb the
                // callback already sent.
                runCatching { camera?.release() }
            }
        }

        private fun performRequestPermission(permission: Permission, callback: PermissionCallback?, checkOnPageStart: Boolean = false) {
            // The entry is cached before requesting so that onRequestPermissionsResult can find
            // the callback by request code.
            cachePermission(permission, callback)

            val requestPermissions = ArrayList<String>()
            requestPermissions.add(permission.string)
            // Background location is requested together with fine location. Result handling reads
            // only index 0, which is the background location entry.
            if (permission.string == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // The fragment's own requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult with the same code.
            requestPermissions(requestPermissions.toTypedArray(), permission.requestCode)
        }

        private fun cachePermission(permission: Permission, callback: PermissionCallback?) {
            val requestCode = permission.requestCode
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)

            // Requests flagged checkOnPageStarted are also queued for the start re-check, so coming
            // back to the page reports the current state.
            if (permission.checkOnPageStarted()) {
                permissionsToCheckOnStart.append(requestCode, permission)
                callbacksToCheckOnStart.append(requestCode, callback)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permis: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)

            // Only the first permission and grant result are used. An empty result returns early
            // and leaves the pending entry in place.
            val permission = permis.getOrNull(0) ?: return
            val result = grantResults.getOrNull(0) ?: return
            permissions.get(requestCode, null)?.takeIf { requestCode == it.requestCode }?.let {
                val callback = callbacks.get(requestCode, null)
                when (result) {
                    PackageManager.PERMISSION_GRANTED -> {
                        callback?.onPermissionGranted(it)
                        // A grant removes the queued start re-check, so the callback is not told
                        // "granted" twice. A denial keeps it, so a later grant in settings is
                        // reported on return.
                        permissionsToCheckOnStart.remove(requestCode)
                        callbacksToCheckOnStart.remove(requestCode)
                    }
                    else -> {
                        // The denial is stored through PermissionManager before the callback runs.
                        PermissionManager.storePermissionDeniedFlag(it)
                        callback?.onPermissionDenied(it)
                    }
                }
            }

            // Removed whether or not a matching callback was found, so each code yields at most
            // one dialog result.
            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        /**
         * Queues the permission only for the next qualifying onStart; no system dialog is shown.
         */
        fun observeStateChangedOnPageStart(permission: Permission, callback: PermissionCallback?) {
            permissionsToCheckOnStart.append(permission.requestCode, permission)
            callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        override fun onStart() {
            super.onStart()

            // Skips unless this is the first start or the process went to the background since the
            // last check.
            if (!foregroundStateChangedFlag) {
                return
            }
            foregroundStateChangedFlag = false

            val size = permissionsToCheckOnStart.size()
            (0 until size).forEach { index ->
                val requestCode = permissionsToCheckOnStart.keyAt(index)
                val permission = permissionsToCheckOnStart.valueAt(index)
                // Compares against the current state, so changes the user made outside the app are
                // seen.
                if (SystemPermissionChecker.checkSelfPermission(requireActivity(), permission.string)) {
                    callbacksToCheckOnStart.get(requestCode, null)?.onPermissionGranted(permission)
                } else {
                    callbacksToCheckOnStart.get(requestCode, null)?.onPermissionDenied(permission)
                }
            }

            // 一次性任务
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        companion object {

            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"

            /**
             * Reuses the tagged fragment if one exists, so its pending requests survive; otherwise
             * it adds a new one.
             */
            fun findOrAttachFragment(activity: FragmentActivity): CheckFragment {
                val manager = activity.supportFragmentManager
                var fragment = manager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)

                if (fragment == null) {
                    fragment = CheckFragment()
                    val transaction = manager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG)

                    when {
                        // commitNow attaches the fragment synchronously so it can request right
                        // away. Below N, the scheduled add is executed at once.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> transaction.commitNow()
                        else -> {
                            transaction.commitAllowingStateLoss()
                            manager.executePendingTransactions()
                        }
                    }
                }

                // The cast holds because only a CheckFragment is ever added under this tag here.
                return fragment as CheckFragment
            }

        }

    }

    companion object {

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Boolean {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    if (SystemUtil.Version.getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    } else {
                        checkSelfRuntimePermission(context, permission)
                    }
                }
                else -> true
            }
        }

        @JvmStatic
        private fun checkSelfRuntimePermission(context: Context, permission: String): Boolean {
            // A permission with no mapped op counts as granted.
            val appOpsFieldName = convertPermissionToOpsFieldName(permission) ?: return true
            return (context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.run {
                checkRuntimePermission(appOpsFieldName, context.packageName) == AppOpsManager.MODE_ALLOWED
            } ?: true // 保守分发权限
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private fun convertPermissionToOpsFieldName(permission: String) = when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> "OP_FINE_LOCATION"
            Manifest.permission.READ_PHONE_STATE -> "OP_READ_PHONE_STATE"
            Manifest.permission.CAMERA -> "OP_CAMERA"
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> "OP_WRITE_EXTERNAL_STORAGE"
            Manifest.permission.RECORD_AUDIO -> "OP_RECORD_AUDIO"
            else -> null
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private fun AppOpsManager.checkRuntimePermission(opsFieldName: String, packageName: String): Int {
            var mode = AppOpsManager.MODE_ALLOWED
            try {
                val field = AppOpsManager::class.java.getDeclaredField(opsFieldName).apply {
                    isAccessible = true
                }
                val intValue = field.get(this) as Int

                val method = AppOpsManager::class.java.getDeclaredMethod(
                        "checkOp",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                ).apply {
                    isAccessible = true
                }
                // Outside an incoming binder call, getCallingUid returns this app's own uid.
                mode = method.invoke(this, intValue, Binder.getCallingUid(), packageName) as Int
            } catch (exception: Exception) {
                Log.w("SystemPermissionChecker", "Failed to checkOpsPermission for targetApi ${Build.VERSION_CODES.KITKAT}. ", exception)
            }

            return mode
        }

        fun shouldShowRequestPermissionRationale(activity: Activity, permission: String) =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        @Throws(Exception::class)
        fun request(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
            // May first add the fragment through findOrAttachFragment, then delegates the request
            // to it.
            CheckFragment.findOrAttachFragment(activity).requestPermission(permission, callback)
        }

        fun observeStateChangedOnPageStart(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
            CheckFragment.findOrAttachFragment(activity).observeStateChangedOnPageStart(permission, callback)
        }
    }

}
