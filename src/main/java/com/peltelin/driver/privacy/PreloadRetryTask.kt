/*
 * Runnable that logs a retry and then asks PrivacyProtocolManager again to sign the local app
 * protocol, reusing the outer callback's callback.
 */
package com.peltelin.driver.privacy

/**
 * 预加载服务重试任务
 */
internal class PreloadRetryTask(
    outerClass: PreloadProtocolCallback
):Runnable{
    val outer = outerClass
    override fun run() {
        PrivacyProtocolManager.instance
            .log("preloadPrivacyProtocol -> requestDoSignLocalAppPrivacyProtocol -> retry")
        PrivacyProtocolManager.instance
            .requestDoSignLocalAppPrivacyProtocol(outer.callback)
    }
}
