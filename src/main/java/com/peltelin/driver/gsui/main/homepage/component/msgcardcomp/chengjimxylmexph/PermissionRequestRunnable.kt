/*
 * Defers creation of a permission card. All six constructor values are captured and later passed
 * unchanged, in the same order, to CardCache.createPermissionCard when run.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.didi.sdk.foundation.core.permission.api.PermissionService
import com.peltelin.driver.sdk.executor.BackgroundExecutor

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

/** The permission service shows a home message card. */
internal fun showPermissionCard(request: PermissionService.PermissionRequest, tag: String, title: String,
                                content: String, btnText: String, isSysToggleError: Boolean) =
    BackgroundExecutor.getInstance().execute(PermissionRequestRunnable(request, tag, title, content, btnText, isSysToggleError))
