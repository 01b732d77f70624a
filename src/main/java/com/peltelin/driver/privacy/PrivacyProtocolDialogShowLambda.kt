/*
 * Runs as a deferred action that tries to show the privacy protocol dialog for a scene and
 * protocol, and reports the outcome through the callback. It refuses while an order is active.
 * Otherwise it builds and shows the dialog, turning any exception into a failure report.
 */
package com.peltelin.driver.privacy

import android.content.Context
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.app.DeepLinkRouter

/**
 * 弹窗之前过滤
 * 策略一：工作中，无法弹窗；
 */
internal class PrivacyProtocolDialogShowLambda(private val callback: PrivacyProtocolDialog.Callback,
                                              private val scene: String,
                                              private val  protocol : DeepLinkRouter.PrivacyProtocol,
                                              private val context: Context?) : () -> Unit {
    override fun invoke() {
        // A non-null active order means the driver is serving, so no dialog is built.
        if (OrderCache.getInstance().currentOrderIfActive != null) {
            PrivacyProtocolManager.log("PrivacyProtocolDialog -> show -> onPrivacyDialogShowFailed.(is serving)")
            callback.onPrivacyDialogShowFailed(scene, protocol)
            return
        }
        // With a null context nothing is shown and neither callback method fires.
        context?.let {
            try {
                val privacyProtocolDialog = PrivacyProtocolDialog(context, scene, protocol, callback)
                privacyProtocolDialog.show()
                PrivacyProtocolManager.log("PrivacyProtocolDialog -> show -> onPrivacyDialogShown")
                // Shown is reported only after show() returns without throwing.
                callback.onPrivacyDialogShown(scene, protocol)
            } catch (e: Exception) {
                PrivacyProtocolManager.log("PrivacyProtocolDialog -> show -> onPrivacyDialogShowFailed. ${e.localizedMessage}")
                callback.onPrivacyDialogShowFailed(scene, protocol)
            }
        }

    }
}
