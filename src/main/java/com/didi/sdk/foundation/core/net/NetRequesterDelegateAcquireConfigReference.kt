/*
 * Gives get and set access that goes straight to the delegate's live config field, so a change
 * made through either one is seen by both.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig

// Bound mutable reference to NetRequesterDelegate.config
internal class NetRequesterDelegateAcquireConfigReference(private val receiver: NetRequesterDelegate) {
    fun get(): NetRequestServiceInitConfig? {
        return receiver.config
    }

    fun set(`object`: NetRequestServiceInitConfig?) {
        receiver.config = `object`
    }
}
