/*
 * Gives Rabbit the current city id, read from the init config's biz info on each getId call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didiglobal.rabbit.bridge.IdProvider

/**
 * 请求 ID 的提供者
 */
internal class RequestIdProvider(
        private val adapter: CarrotParamAdapter
) : IdProvider {

    override fun getId(): Int = adapter.initCallback.bizInfo.cityId

}
