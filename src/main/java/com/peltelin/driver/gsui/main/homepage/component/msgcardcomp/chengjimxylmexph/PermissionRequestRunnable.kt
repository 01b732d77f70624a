/*
 * Defers creation of a permission card. All six constructor values are captured and later passed
 * unchanged, in the same order, to CardCache.createPermissionCard when run.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.didi.sdk.foundation.core.permission.api.PermissionService

private class PermissionRequestRunnable internal constructor(
    private val request: PermissionService.PermissionRequest,
    private val tag: String,
    private val key: String,
    private val action: String,
    private val payload: String,
    private val extra: Boolean
) : Runnable {
    override fun run() {
        CardCache.createPermissionCard(request, tag, key, action, payload, extra)
    }
}
