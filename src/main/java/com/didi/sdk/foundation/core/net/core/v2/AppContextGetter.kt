/*
 * Defers reading the application Context from the init config until invoked, returning whatever
 * appContext holds at that time.
 */
package com.didi.sdk.foundation.core.net.core.v2

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig

/**
 * [Context] 的获取器
 */
internal class AppContextGetter(
        private val receiver: NetRequestServiceInitConfig
) : () -> Context {

    override fun invoke(): Context = receiver.appContext

}
