/*
 * Runs the privacy agreement: asks the agreement server for a scene's unsigned protocol, shows it in
 * a PrivacyProtocolDialog, signs it on accept and reports the outcome to the caller's Callback
 * (LauncherActivity at start). It is also what PrivacyServiceImpl, the DeepLinkRouter service,
 * forwards to.
 */
package com.peltelin.driver.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.privacy.biz.PrivacyProtocolBiz
import com.peltelin.driver.privacy.biz.PrivacyProtocolsResponse
import com.peltelin.driver.sdk.BaseRawActivity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.app.DeepLinkRouter
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class PrivacyProtocolManager private constructor() {

    /** What became of checkPrivacyProtocol. */
    interface Callback {
        fun onNonePrivacyProtocolToShow()
        fun onPrivacyProtocolSigned()
        fun onPrivacyProtocolSignFailed()
        fun onPrivacyProtocolRefused()
    }

    private val listeners = ConcurrentHashMap<String, DeepLinkRouter.DeepLinkListener>()

    fun log(msg: String) {
        LoggerFacade.getInstance().info(TAG, msg)
    }

    fun registerListener(id: String, listener: DeepLinkRouter.DeepLinkListener) {
        listeners[id] = listener
    }

    fun unregisterListener(id: String) {
        listeners.remove(id)
    }

    fun getRouter(): BaiChuanProtocolBiz = baiChuanProtocolBiz

    /** Tells every registered listener that the scene named by result has nothing left to show. */
    fun notifyResult(result: String) {
        listeners.values.forEach { it.onGetNoneProtocol(result) }
    }

    fun isAgreed(): Boolean = PrivacyPermissionStore.getInstance().isPrivacyHandled

    /**
     * Asks for the app_home scene's unsigned protocol, which is signed without asking once the
     * driver has agreed, and tells the registered listeners what became of it. No screen is held,
     * so a dialog needing one is not shown.
     */
    fun showDialog() {
        DialogController(null).requestShowPrivacyProtocol("app_home",
            object : DeepLinkRouter.DeepLinkListener {
                override fun onCacheLoading(scene: String) = listeners.values.forEach { it.onCacheLoading(scene) }
                override fun onGetNoneProtocol(scene: String) = listeners.values.forEach { it.onGetNoneProtocol(scene) }
                override fun onProtocolSigned(scene: String) = listeners.values.forEach { it.onProtocolSigned(scene) }
                override fun onProtocolSignFailed(scene: String) = listeners.values.forEach { it.onProtocolSignFailed(scene) }
                override fun onProtocolRefused(scene: String) = listeners.values.forEach { it.onProtocolRefused(scene) }
            })
    }

    /** The signed-in driver the agreement state is kept for: its unsigned protocols are preloaded. */
    fun setDriverId(driverId: String?) {
        log("setDriverId: $driverId")
        if (!driverId.isNullOrEmpty()) preloadPrivacyProtocol()
    }

    /**
     * Signs the app's own protocol when it is still unsigned, then preloads the driver's unsigned
     * protocols and shows app_home's; a failed sign or preload is retried 30 s later.
     */
    fun preloadPrivacyProtocol() {
        requestDoSignLocalAppPrivacyProtocol(PreloadPrivacyProtocolCallback("app_local"))
    }

    /** Signs app_local's unsigned protocol; with none left to sign, the sign counts as done. */
    fun requestDoSignLocalAppPrivacyProtocol(callback: BaiChuanProtocolBiz.SignProtocolCallback) {
        baiChuanProtocolBiz.acquireUnsignedProtocol("app_local", object : BaiChuanProtocolBiz.AcquireUnsignedProtocolCallback {
            override fun onCacheLoading(scene: String) {}
            override fun onGetNoneProtocol(scene: String) =
                callback.onProtocolSignSucceed(scene, PrivacyProtocolsResponse.createDefaultPrivacyProtocol(DriverApplication.getInstance(), true))
            override fun onGetProtocol(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) =
                baiChuanProtocolBiz.signProtocol(scene, protocol, callback)
        })
    }

    /** Shows the scene's unsigned protocol over the top screen and tells the listeners what became of it. */
    fun showProtocol(scene: String) {
        DialogController(BaseRawActivity.getTopActivity()).requestShowPrivacyProtocol(scene, object : DeepLinkRouter.DeepLinkListener {
            override fun onCacheLoading(scene: String) = listeners.values.forEach { it.onCacheLoading(scene) }
            override fun onGetNoneProtocol(scene: String) = listeners.values.forEach { it.onGetNoneProtocol(scene) }
            override fun onProtocolSigned(scene: String) = listeners.values.forEach { it.onProtocolSigned(scene) }
            override fun onProtocolSignFailed(scene: String) = listeners.values.forEach { it.onProtocolSignFailed(scene) }
            override fun onProtocolRefused(scene: String) = listeners.values.forEach { it.onProtocolRefused(scene) }
        })
    }

    /** The agreement server's protocols: what is unsigned per scene, and how to sign it. */
    class BaiChuanProtocolBiz {
        val sceneMap = ConcurrentHashMap<String, String>()
        val protocolMap = ConcurrentHashMap<String, DeepLinkRouter.PrivacyProtocol>()
        val preloaded = AtomicBoolean(false)

        interface PreloadProtocolsCallback {
            fun onSuccess()
            fun onFail()
        }

        interface SignProtocolCallback {
            fun onProtocolSignSucceed(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
            fun onProtocolSignFail(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
        }

        interface AcquireUnsignedProtocolCallback {
            fun onCacheLoading(scene: String)
            fun onGetNoneProtocol(scene: String)
            fun onGetProtocol(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
        }

        /**
         * Fetches the unsigned protocols and answers with the scene's one. When the server can't be
         * reached, the app's own protocol (from resources) stands in for app_local.
         */
        fun acquireUnsignedProtocol(scene: String, callback: AcquireUnsignedProtocolCallback) {
            PrivacyProtocolBiz.requestUnSignedPrivacyProtocols(callback = object : NetRequestCallback<PrivacyProtocolsResponse> {
                override fun onReceiveResponse(bizReqId: String?, result: PrivacyProtocolsResponse) {
                    result.takeIf { it.isValid() }?.let {
                        sceneMap.putAll(it.data!!.sceneMap!!)
                        protocolMap.putAll(it.data!!.protocolMap!!)
                    }
                    val protocol = sceneMap[scene]?.let { protocolMap[it] }
                    if (protocol == null) callback.onGetNoneProtocol(scene) else callback.onGetProtocol(scene, protocol)
                }

                override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
                    log("BaiChuanProtocolBiz acquireUnsignedProtocol $scene -> onReceiveError")
                    if (scene == "app_local") {
                        callback.onGetProtocol(scene, PrivacyProtocolsResponse.createDefaultPrivacyProtocol(DriverApplication.getInstance(), false))
                    } else {
                        callback.onGetNoneProtocol(scene)
                    }
                }
            })
        }

        fun signProtocol(scene: String, protocol: DeepLinkRouter.PrivacyProtocol, callback: SignProtocolCallback) {
            PrivacyProtocolBiz.requestSignPrivacyProtocol(scene, protocol.id,
                    com.peltelin.driver.privacy.SignProtocolCallback(DoSignProtocolRequest(scene, protocol, SignProtocolDelegate(scene, callback))))
        }

        /** Fetches the driver's unsigned protocols into sceneMap/protocolMap, then tells the callback. */
        fun requestPreload(callback: PreloadProtocolsCallback?) {
            PrivacyProtocolBiz.requestUnSignedPrivacyProtocols(callback = PreloadUnsignedProtocolsCallback(PreloadUnsignedProtocolsTask(this, callback)))
        }

        fun clearSceneCache(scene: String) {
            sceneMap.remove(scene)?.let { protocolMap.remove(it) }
        }

        /** Web links stay in the page; other schemes (tel:, mailto: ...) go to the app that handles them. */
        fun handleUri(context: Context, uri: Uri?): Boolean {
            if (uri == null || uri.scheme == "http" || uri.scheme == "https") return false
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) == null) return false
            context.startActivity(intent)
            return true
        }

        fun handleUrl(context: Context, url: String?): Boolean = handleUri(context, url?.let { Uri.parse(it) })
    }

    /** Shows a scene's unsigned protocol over an activity and hands the outcome to a listener. */
    class DialogController(activity: Activity?) {
        val activityRef: WeakReference<Activity>? = activity?.let { WeakReference(it) }
        val biz: BaiChuanProtocolBiz get() = baiChuanProtocolBiz
        val signConfig = SignConfig()

        fun requestShowPrivacyProtocol(scene: String, listener: DeepLinkRouter.DeepLinkListener) {
            biz.acquireUnsignedProtocol(scene, ShowProtocolCallback(this, listener))
        }

        /** A protocol is signed without asking once the driver has agreed to the app's protocol. */
        class SignConfig {
            fun canAutoSign(): Boolean = PrivacyPermissionStore.getInstance().isPrivacyHandled
        }

        class SignCallbackImpl(private val listener: DeepLinkRouter.DeepLinkListener) :
                PrivacyProtocolDialog.Callback, BaiChuanProtocolBiz.SignProtocolCallback {
            override fun onPrivacyDialogShown(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                log("DialogController $scene -> onPrivacyDialogShown")
            }

            override fun onPrivacyDialogShowFailed(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                log("DialogController $scene -> onPrivacyDialogShowFailed")
                listener.onProtocolSignFailed(scene)
            }

            override fun onPrivacyDialogConfirm(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                baiChuanProtocolBiz.signProtocol(scene, protocol, this)
            }

            override fun onPrivacyProtocolRefuse(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                listener.onProtocolRefused(scene)
            }

            override fun onProtocolSignSucceed(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                listener.onProtocolSigned(scene)
            }

            override fun onProtocolSignFail(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
                listener.onProtocolSignFailed(scene)
            }
        }
    }

    companion object {
        private const val TAG = "PrivacyProtocolManager -> "

        @JvmField
        val instance = PrivacyProtocolManager()

        val baiChuanProtocolBiz = BaiChuanProtocolBiz()

        val protocolCache: BaiChuanProtocolBiz get() = baiChuanProtocolBiz

        fun biz(): BaiChuanProtocolBiz = baiChuanProtocolBiz

        fun log(msg: String) = instance.log(msg)

        fun showProtocol(scene: String) = instance.showProtocol(scene)

        /** Preloads again after a failed preload. */
        fun retryPreload(callback: BaiChuanProtocolBiz.PreloadProtocolsCallback) = baiChuanProtocolBiz.requestPreload(callback)

        /**
         * Nothing to show once the driver has agreed; otherwise the scene's unsigned protocol is
         * shown over the callback (when it is an activity) and the outcome reported to it.
         */
        fun checkPrivacyProtocol(scene: String, callback: Callback) {
            if (PrivacyPermissionStore.getInstance().isPrivacyHandled) {
                callback.onNonePrivacyProtocolToShow()
                return
            }
            DialogController(callback as? Activity).requestShowPrivacyProtocol(scene, object : DeepLinkRouter.DeepLinkListener {
                override fun onCacheLoading(scene: String) {}
                override fun onGetNoneProtocol(scene: String) = callback.onNonePrivacyProtocolToShow()
                override fun onProtocolSigned(scene: String) = callback.onPrivacyProtocolSigned()
                override fun onProtocolSignFailed(scene: String) = callback.onPrivacyProtocolSignFailed()
                override fun onProtocolRefused(scene: String) = callback.onPrivacyProtocolRefused()
            })
        }
    }
}

/** One preload of the unsigned protocols: the maps it fills and who hears the outcome. */
class PreloadUnsignedProtocolsTask(val biz: PrivacyProtocolManager.BaiChuanProtocolBiz,
                                   val callback: PrivacyProtocolManager.BaiChuanProtocolBiz.PreloadProtocolsCallback?)

/** The retry task's name for the preload's sign callback. */
typealias PreloadProtocolCallback = PreloadPrivacyProtocolCallback

/** One sign call: its scene, the protocol signed and who hears the outcome. */
class DoSignProtocolRequest(val scene: String, val protocol: DeepLinkRouter.PrivacyProtocol,
                            val callback: PrivacyProtocolManager.BaiChuanProtocolBiz.SignProtocolCallback)
