/*
 * Reacts to the result of signing the local app protocol: success starts a preload of unsigned
 * protocols, and failure schedules a retry.
 */
package com.peltelin.driver.privacy

import android.util.Log
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.privacy.PrivacyProtocolManager.BaiChuanProtocolBiz.SignProtocolCallback
import com.peltelin.driver.sdk.app.DeepLinkRouter

class PreloadPrivacyProtocolCallback(val scene: String) : SignProtocolCallback {

    /** The callback a retried sign reports to: this one again. */
    val callback: SignProtocolCallback get() = this

    /** The callback a retried preload reports to. */
    val retryCallback: PrivacyProtocolManager.BaiChuanProtocolBiz.PreloadProtocolsCallback get() = AutoSignPreloadCallback(this)

    override fun onProtocolSignSucceed(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
        Log.i("DialogController", "onProtocolSignSucceed")
        // The new AutoSignPreloadCallback keeps this instance as its owner.
        PrivacyProtocolManager.baiChuanProtocolBiz.requestPreload(AutoSignPreloadCallback(this))
    }

    override fun onProtocolSignFail(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
        Log.i("DialogController", "onProtocolSignFail")
        //签署失败，延迟重新获取
        PrivacyProtocolManager.log("preloadPrivacyProtocol -> requestDoSignLocalAppPrivacyProtocol -> fail")
        // The retry is posted to the UI thread handler after 30 * 1000 = 30000 ms, i.e. 30
        // seconds.
        ThreadUtils.postDelayed(PreloadRetryTask(this), 30 * 1000L)
    }
}
