/*
 * Turns the outcome of asking for a scene's unsigned protocol into UI actions. Cache-loading and
 * no-protocol results are logged and passed to the deep link listener. A protocol result either
 * ends as none, is signed automatically, or opens a dialog.
 */
package com.peltelin.driver.privacy

import com.peltelin.driver.privacy.PrivacyProtocolManager.BaiChuanProtocolBiz.AcquireUnsignedProtocolCallback
import com.peltelin.driver.sdk.app.DeepLinkRouter

class ShowProtocolCallback(
    private val owner: PrivacyProtocolManager.DialogController,
    private val listener: DeepLinkRouter.DeepLinkListener
) : AcquireUnsignedProtocolCallback {

    override fun onCacheLoading(scene: String) {
        PrivacyProtocolManager.log("DialogController requestShowPrivacyProtocol scene = $scene -> onCacheLoading")
        listener.onCacheLoading(scene)
    }

    override fun onGetNoneProtocol(scene: String) {
        PrivacyProtocolManager.log("DialogController requestShowPrivacyProtocol scene = $scene -> onGetNoneProtocol")
        listener.onGetNoneProtocol(scene)
    }

    override fun onGetProtocol(scene: String, protocol: DeepLinkRouter.PrivacyProtocol) {
        PrivacyProtocolManager.log("DialogController requestShowPrivacyProtocol scene = $scene -> onGetUnSignedProtocol: ${protocol.isValid()}, protocol = $protocol")
        if (!protocol.isValid()) {
            listener.onGetNoneProtocol(scene)
        } else {
            // The auto-sign path and the dialog share one SignCallbackImpl that wraps the same
            // listener.
            val signProtocolCallback = PrivacyProtocolManager.DialogController.SignCallbackImpl(listener)
            // Auto-signing happens only for the app_home scene and only when the owner's sign
            // config allows it; every other case shows the dialog.
            if (scene == "app_home" && owner.signConfig.canAutoSign()) {
                PrivacyProtocolManager.log("DialogController requestShowPrivacyProtocol scene = $scene -> onGetUnSignedProtocol -> auto sign app protocol")
                owner.biz.signProtocol(scene, protocol, signProtocolCallback)
            } else {
                PrivacyProtocolManager.log("DialogController requestShowPrivacyProtocol scene = $scene -> onGetUnSignedProtocol -> show protocol dialog")
                // activityRef may be null or cleared, which passes null to show.
                PrivacyProtocolDialog.show(owner.activityRef?.get(), scene, protocol, signProtocolCallback)
            }
        }
    }
}
