/*
 * The thread a request's callback runs on: the main thread, or the thread that received the
 * response.
 */
package com.didi.sdk.foundation.core.net.api.model

enum class NetRespCallbackThread {
    MAIN_THREAD,
    WORK_THREAD
}
