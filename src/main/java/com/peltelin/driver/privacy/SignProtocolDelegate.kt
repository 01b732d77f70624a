/*
 * Wraps a sign callback so that a successful signature first clears the protocol cache for the
 * scene given at construction, then forwards the result.
 */
package com.peltelin.driver.privacy

import com.peltelin.driver.privacy.PrivacyProtocolManager.BaiChuanProtocolBiz.SignProtocolCallback
import com.peltelin.driver.sdk.app.DeepLinkRouter

class SignProtocolDelegate(private val signScene: String, private val callback: SignProtocolCallback) : SignProtocolCallback {

    override fun onProtocolSignSucceed(
        scene: String,
        protocol: DeepLinkRouter.PrivacyProtocol
    ) {
        // The cleared scene is signScene, not the scene reported back, and failures leave the
        // cache untouched.
        PrivacyProtocolManager.protocolCache.clearSceneCache(signScene)
        callback.onProtocolSignSucceed(scene, protocol)
    }

    override fun onProtocolSignFail(
        scene: String,
        protocol: DeepLinkRouter.PrivacyProtocol
    ) {
        callback.onProtocolSignFail(scene, protocol)
    }
}
