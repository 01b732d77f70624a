/*
 * Sends the two privacy-agreement GET calls to the API host: one fetches agreements and the other
 * records a signature. Both requests share a fixed parameter set: app id, the running app's
 * version name, zh-CN language, a caller tag and the driver ticket as token. Both hand the reply
 * to the caller's NetRequestCallback. The fetch reply is a PrivacyProtocolsResponse, whose maps
 * are non-empty only when isValid returns true. The sign reply is a plain NBaseResponse.
 */
package com.peltelin.driver.privacy.biz

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.tnet.NBaseResponse
import com.peltelin.driver.util.UrlHelper

class PrivacyProtocolBiz {
    companion object {

        fun requestUnSignedPrivacyProtocols(
            targetSceneDescList: Array<String>? = null,
            signedProtocolIds: List<String>? = null,
            getPopContent: Boolean = false,
            callback: NetRequestCallback<PrivacyProtocolsResponse>) {
            // The token is read from ImConfig at send time, so each call uses whichever
            // driver ticket is stored at that moment.
            NetApiProvider.getInstance().requester.sendRequest(NetRequestParam.Builder()
                .setNetRequestType(NetRequestType.GET)
                .setHost(UrlHelper.getApiHost())
                .setPath("/biz-api/v1/driver/dGetAgreement/index")
                .addParam("appid", 140303)
                .addParam("appVersion", DriverApplication.getInstance().versionName)
                .addParam("lang", "zh-CN")
                .addParam("caller", "kq_driver_android")
                .addParam("token", ImConfig.getInstance().getDriverTicket())
                .build(), callback)
        }

        /**
         * sceneDesc and protocolId are sent as the scene and doc_id parameters on top of the
         * shared set. The callback receives only the base response fields such as errno.
         */
        fun requestSignPrivacyProtocol(
            sceneDesc: String,
            protocolId: String,
            callback: NetRequestCallback<NBaseResponse>) {
            NetApiProvider.getInstance().requester.sendRequest(NetRequestParam.Builder()
                .setNetRequestType(NetRequestType.GET)
                .setHost(UrlHelper.getApiHost())
                .setPath("/biz-api/v1/driver/dSignAgreement/index")
                .addParam("appid", 140303)
                .addParam("appVersion", DriverApplication.getInstance().versionName)
                .addParam("lang", "zh-CN")
                .addParam("caller", "kq_driver_android")
                .addParam("token", ImConfig.getInstance().getDriverTicket())
                .addParam("scene", sceneDesc)
                .addParam("doc_id", protocolId)
                .build(), callback)
        }
    }
}
