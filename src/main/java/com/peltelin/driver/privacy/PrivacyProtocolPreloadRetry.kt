/*
 * Runnable that logs, then asks PrivacyProtocolManager to retry the preload with the given
 * callback's retry callback.
 */
package com.peltelin.driver.privacy

/**
 * 重试预加载
 */
internal class PrivacyProtocolPreloadRetry(private val callback: AutoSignPreloadCallback) : Runnable {
    override fun run() {
        PrivacyProtocolManager.log("preloadPrivacyProtocol -> retry")
        PrivacyProtocolManager.retryPreload(callback.preloadCallback.retryCallback)
    }
}
