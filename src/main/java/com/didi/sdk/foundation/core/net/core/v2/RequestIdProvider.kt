/*
 * Supplies request IDs by reading the id from the adapter's receiver transHook on each getId call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didiglobal.rabbit.bridge.IdProvider

/**
 * 请求 ID 的提供者
 */
internal class RequestIdProvider(
        private val adapter: CarrotParamAdapter
) : IdProvider {

    override fun getId(): Int = adapter.receiver.transHook.id

}
