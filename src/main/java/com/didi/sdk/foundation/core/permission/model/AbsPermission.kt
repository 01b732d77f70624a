/*
 * Base for permission handlers. request() first checks the runtime grant, then the system
 * rationale state, then any denial stored by PermissionManager. Only after that does it show a
 * floating description and ask the system. Every outcome goes to the subclass's
 * handlePermissionGranted or handlePermissionDenied. checkSync and checkAsync read the grant from
 * the configured context and either pass it through those same hooks or report it directly. Every
 * path reads config, so init must be called first. The floating tips view is added to the
 * activity's decor view once, then shown or hidden by its id.
 */
package com.didi.sdk.foundation.core.permission.model

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.PermissionManager
import com.didi.sdk.foundation.core.permission.R
import com.didi.sdk.foundation.core.permission.SystemPermissionChecker
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import java.util.HashMap

abstract class AbsPermission : PermissionServiceProvider.RequestHandler, PermissionServiceProvider.CheckHandler {

    private val checkTime: HashMap<String, Long> by lazy { HashMap<String, Long>() }

    /**
     * Assigned only in init. Because it is lateinit, any read before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: PermissionServiceInitConfig

    fun init(initConfig: PermissionServiceInitConfig) {
        config = initConfig
    }

    override fun request(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ): Int {
        // This is the only branch that returns 0. Every other branch returns -1, including one
        // that starts a system request, whose answer arrives later through
        // PermissionRequestCallback.
        if (SystemPermissionChecker.checkSelfPermission(activity, permission.string)) {
            // 已授权不需要请求
            handlePermissionGranted(activity, callback, permission)
            return 0
        }
        // When the rationale check is true, denial is reported at once and no system request is
        // made.
        if (SystemPermissionChecker.shouldShowRequestPermissionRationale(activity, permission.string)) {
            handlePermissionDenied(activity, callback, permission)
            return -1
        }
        // A denial recorded by PermissionManager blocks the request unless the permission is
        // marked isCompulsive.
        if (!permission.isCompulsive && PermissionManager.isPermissionHasDenied(permission)) {
            handlePermissionDenied(activity, callback, permission)
            return -1
        }
        // The description is shown before the system request. If either call throws, the
        // description is hidden again and denial is reported, so the caller still gets an outcome.
        try {
            performShowPermissionRequestDesc(activity, permission)
            SystemPermissionChecker.request(
                activity,
                permission,
                PermissionRequestCallback(this, activity, callback)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // 隐藏权限描述浮窗
            hidePermissionRequestDesc(activity)
            handlePermissionDenied(activity, callback, permission)
        }
        return -1
    }

    override fun checkAsync(
        activity: FragmentActivity?,
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean,
        callback: PermissionServiceProvider.CheckCallback?
    ) {
        // The grant is read through config.context rather than the passed activity, so the check
        // works even when activity is null.
        val granted = SystemPermissionChecker.checkSelfPermission(config.context, permission.string)
        // With needPreHandle the subclass hooks run with a null callback, and the passed callback
        // is never called. If neither activity nor config.activity exists, nothing runs at all.
        if (needPreHandle) {
            acquireActivity(activity)?.run {
                if (granted) {
                    handlePermissionGranted(this, null, permission)
                } else {
                    handlePermissionDenied(this, null, permission)
                }
            }
        } else if (granted) {
            callback?.onPermissionGranted(permission)
        } else {
            callback?.onPermissionDenied(permission)
        }
    }

    override fun checkSync(
        activity: FragmentActivity?,
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean
    ): Boolean {
        // Pre-handling works as in checkAsync, but the grant is returned whether or not
        // pre-handling ran.
        val granted = SystemPermissionChecker.checkSelfPermission(config.context, permission.string)
        if (needPreHandle) {
            acquireActivity(activity)?.run {
                if (granted) {
                    handlePermissionGranted(this, null, permission)
                } else {
                    handlePermissionDenied(this, null, permission)
                }
            }
        }
        return granted
    }

    /**
     * 请求权限前展示权限描述
     */
    abstract fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    )

    /**
     * 弹出权限描述
     */
    fun showPermissionRequestDesc(activity: FragmentActivity, title: String?, content: String?) {
        (activity.window.decorView as? FrameLayout)?.run {
            // The tips wrapper is kept in the view's tag, so a later call finds it by id and
            // reuses it instead of adding a second copy. Nothing is shown if the decor view is not
            // a FrameLayout.
            var view = findViewById<View>(R.id.float_permission_tips)?.tag as? PermissionServiceInitConfig.IPermissionReqTipsView
            if (view == null) {
                // On first use, config.tipsView supplies the view. Its id and tag are set before
                // it is added, so the lookup above finds it next time.
                view = config.tipsView
                view.view.tag = view
                view.view.id = R.id.float_permission_tips
                addView(view.view)
            }
            view.setTitle(title ?: "")
            view.setContent(content ?: "")
            view.view.visibility = View.VISIBLE
            view
        }
    }

    /**
     * 隐藏权限描述
     */
    fun hidePermissionRequestDesc(activity: FragmentActivity) {
        (activity.window.decorView as? FrameLayout)?.run {
            findViewById<View>(R.id.float_permission_tips)?.run {
                // The view is set to INVISIBLE rather than removed, so it stays attached for the
                // next showPermissionRequestDesc.
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 执行权限已授权之后对应的业务逻辑处理
     */
    abstract fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    /**
     * 权限被拒绝,权限校验判定拒绝的执行操作
     */
    abstract fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    /**
     * 展示弹窗
     */
    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null
    ): DialogFragment? = config.dialogProvider.showDialog(activity, title, content, negativeBtn, { negativeClick?.run() }, positiveBtn, { positiveClick?.run() })

    fun goToPermissionSettingsPage(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        // For permissions with checkOnPageStarted, the callback is handed to the state observer
        // before the settings page opens. Otherwise the callback is not used here.
        if (permission.checkOnPageStarted()) {
            SystemPermissionChecker.observeStateChangedOnPageStart(activity, permission, callback)
        }
        PermissionManager.gotoAppSettingPage(activity, permission.desc)
    }

    /**
     * Uses the given activity and falls back to config.activity. Returns null when both are null.
     */
    private fun acquireActivity(activity: FragmentActivity?): FragmentActivity? = activity ?: config.activity

}
