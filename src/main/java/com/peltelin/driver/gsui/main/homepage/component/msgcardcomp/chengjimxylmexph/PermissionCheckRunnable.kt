/*
 * Defers a CardCache permission check, holding the request and tag until run passes them through.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.didi.sdk.foundation.core.permission.api.PermissionService
import com.peltelin.driver.sdk.executor.BackgroundExecutor

private class PermissionCheckRunnable(
    private val request: PermissionService.PermissionRequest,
    private val tag: String
) : Runnable {
    override fun run() {
        CardCache.checkPermission(request, tag)
    }
}

/** Checks each kept permission card's permission again, e.g. back from the settings page. */
internal fun checkPermissionCards() = CardCache.permissionCards().forEach { (tag, request) ->
    BackgroundExecutor.getInstance().execute(PermissionCheckRunnable(request, tag))
}
