/*
 * Routes permission requests and checks to a handler chosen by the permission's checkerClz and
 * hands it the Activity exposed by the config set in init. init must run first: every entry point
 * reads the lateinit config, and each registered handler gets the same config during init. When
 * there is no Activity, strict mode turns the call into an IllegalStateException; otherwise the
 * call falls back to a granted result (0 for requests, true or onPermissionGranted for checks). A
 * lazily opened storage keeps per-permission denied flags keyed by the permission string.
 */
package com.didi.sdk.foundation.core.permission

import android.content.Context
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.foundation.core.permission.model.AbsPermission
import com.didi.sdk.foundation.core.permission.model.CameraPermission
import com.didi.sdk.foundation.core.permission.model.LocationPermission
import com.didi.sdk.foundation.core.permission.model.MicPermission
import com.didi.sdk.foundation.core.permission.model.OverlayPermission
import com.didi.sdk.tools.utils.ContextTaskRunner

/**
 * 这个类是对外部暴露的调用时使用的接口
 */
object PermissionManager {

    const val REQUEST_CODE_BACKGROUND_LOCATION = 1
    const val REQUEST_CODE_FINE_LOCATION = 2
    const val REQUEST_CODE_AUDIO_RECORD = 3
    const val REQUEST_CODE_CAMERA = 4

    /**
     * 新增某类权限的处理类，需要在此加入，模块化处理不同权限的核心流程以及逻辑。
     */
    private val requestHandler: HashMap<Class<*>, AbsPermission> =
        hashMapOf(
            LocationPermission::class.java to LocationPermission.getLazyInstance(),
            CameraPermission::class.java to CameraPermission.getSharedInstance(),
            MicPermission::class.java to MicPermission.get(),
            OverlayPermission::class.java to OverlayPermission()
        )

    /**
     * Set only by init; any entry point called before init fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: PermissionServiceInitConfig

    /**
     * Opened on the first denied-flag call, so it also needs init to have run; every permission
     * shares this one fixed store name.
     */
    private val storage: PermissionServiceInitConfig.PermissionStorage by lazy {
        config.getStorage("kfpermis")
    }

    /**
     * 初始化方法
     * @param initConfig 参数配置
     */
    @JvmStatic
    fun init(initConfig: PermissionServiceInitConfig) {
        // Assigned before the handlers' init runs, so a handler that reads the manager during its
        // own init already sees the config.
        config = initConfig
        requestHandler.forEach {
            // 各 Handler 自己的初始化流程
            it.value.init(initConfig)
        }
    }

    /**
     * 去请求某一个权限
     *
     * @param permission    请求的权限
     */
    @JvmStatic
    @JvmOverloads
    @Throws(NullPointerException::class)
    fun requestPermission(permission: PermissionServiceProvider.Permission,
                          callback: PermissionServiceProvider.RequestCallback? = null) : Int {
        val activity = config.activity
        return if (activity != null) {
            // Lookup is by exact class: a checkerClz with no entry in requestHandler yields null,
            // which becomes a NullPointerException rather than a silent 0.
            requestHandler[permission.checkerClz]?.request(activity, permission, callback)
                    ?: throw NullPointerException("No permission request handler was found.")
        } else {
            if (config.isStrictMode()) {
                throw IllegalStateException("No Activity context was found.")
            }
            // In lenient mode with no Activity, the request is skipped and 0 goes back to the
            // caller.
            0
        }
    }

    /**
     * 判断该权限是否有权限
     *
     * @param permission    请求的权限
     * @param needPreHandle   是否需要进行预处理
     */
    @JvmStatic
    @JvmOverloads
    @Throws(NullPointerException::class)
    fun checkPermissionAsync(permission: PermissionServiceProvider.Permission,
                             needPreHandle: Boolean = false,
                             callback: PermissionServiceProvider.CheckCallback? = null) {
        val activity = config.activity
        if (activity != null) {
            requestHandler[permission.checkerClz]?.checkAsync(activity, permission, needPreHandle, callback)
                    ?: throw NullPointerException("No permission checker was found.")
        } else {
            if (config.isStrictMode()) {
                throw IllegalStateException("No Activity context was found.")
            }
            // The callback is told the permission is granted even though nothing was checked; with
            // a null callback nothing happens.
            callback?.onPermissionGranted(permission)
        }
    }

    /**
     * 判断该权限是否有权限
     *
     * @param permission    请求的权限
     * @param needPreHandle   是否需要进行预处理
     * @return  有/无权限，true 有权限； false 无权限
     */
    @JvmStatic
    @JvmOverloads
    @Throws(NullPointerException::class)
    fun checkPermissionSync(permission: PermissionServiceProvider.Permission,
                            needPreHandle: Boolean = false): Boolean {
        val activity = config.activity
        return if (activity != null) {
            requestHandler[permission.checkerClz]?.checkSync(activity, permission, needPreHandle)
                    ?: throw NullPointerException("No permission checker was found.")
        } else {
            if (config.isStrictMode()) {
                throw IllegalStateException("No Activity context was found.")
            }
            // The lenient fallback reports granted, the same as checkPermissionAsync.
            true
        }
    }

    /**
     * 保存某一权限已被拒绝的状态
     *
     * @param permission    请求的权限
     */
    fun storePermissionDeniedFlag(permission: PermissionServiceProvider.Permission) {
        // Only ever writes true, so once a flag is stored, this class never turns it back to
        // false.
        storage.putBoolean(permission.string, true)
    }

    /**
     * Returns false for any permission never passed to storePermissionDeniedFlag.
     */
    fun isPermissionHasDenied(permission: PermissionServiceProvider.Permission) : Boolean {
        return storage.getBoolean(permission.string, false)
    }

    /**
     * 提示用户自行前往设置页开启权限
     */
    @JvmStatic
    fun gotoAppSettingPage(context: Context, permissionDesc: String) {
        // The tip is shown through ContextTaskRunner with the given context; permissionDesc fills
        // the placeholder of pls_go_settings_by_yourself.
        ContextTaskRunner.execute(context, Runnable {
            config.permissionTip.showToast(
                context.getString(R.string.pls_go_settings_by_yourself, permissionDesc)
            )
        })
    }

}
