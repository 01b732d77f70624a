/*
 * Merges a fetched set of unsigned privacy protocols into the owning task's business maps, marks
 * the preload as done and notifies the task's optional callback, but only while the driver is
 * logged in.
 */
package com.peltelin.driver.privacy

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.login.DriverLoginHelper
import com.peltelin.driver.privacy.biz.PrivacyProtocolsResponse

class PreloadUnsignedProtocolsCallback(private val task: PreloadUnsignedProtocolsTask) : NetRequestCallback<PrivacyProtocolsResponse> {

    override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
        DriverLoginHelper.getInstance().apply {
            // When the driver is logged out, errors and responses are dropped silently and the
            // callback is never invoked.
            if (isLoggedIn()) {
                PrivacyProtocolManager.log("BaiChuanProtocolBiz Failed to preloadUnSignedPrivacyProtocols")
                task.callback?.onFail()
            }
        }
    }

    override fun onReceiveResponse(id: String?, response: PrivacyProtocolsResponse) {
        DriverLoginHelper.getInstance().apply {
            if (isLoggedIn()) {
                // An invalid response merges nothing, yet the preload is still flagged done and
                // onSuccess still fires.
                response.takeIf { it.isValid() }?.let {
                    task.biz.sceneMap.putAll(it.data!!.sceneMap!!)
                    task.biz.protocolMap.putAll(it.data!!.protocolMap!!)
                }
                PrivacyProtocolManager.log("BaiChuanProtocolBiz Succeed in preloadUnSignedPrivacyProtocols. \n" +
                        "_sceneMap = ${task.biz.sceneMap} \n " +
                        "_protocolMap = ${task.biz.protocolMap}")
                task.biz.preloaded.set(true)
                task.callback?.onSuccess()
            }
        }
    }
}
