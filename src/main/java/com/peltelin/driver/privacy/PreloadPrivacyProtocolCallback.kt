/*
 * Reacts to the result of signing the local app protocol: success starts a preload of unsigned
 * protocols, and failure schedules a retry.
 */
package com.peltelin.driver.privacy

import android.util.Log
import com.didi.sdk.tools.utils.UiThreadHandler
import com.peltelin.driver.privacy.PrivacyProtocolManager.BaiChuanProtocolBiz.SignProtocolCallback
import com.peltelin.driver.sdk.app.DeepLinkRouter

class PreloadPrivacyProtocolCallback(val scene: String) : SignProtocolCallback {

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
        UiThreadHandler.postDelayed(PreloadRetryTask(this), 30 * 1000L)
    }
}
