/*
 * Bridges the permission service's message callbacks to the home page message card component,
 * forwarding each show and dismiss unchanged.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.component.MsgCardComponent

class PermissionMessageServiceImpl : PermissionServiceInitConfig.PermissionMessageService {
    override fun onDismissPermissionMessage(
        permission: PermissionServiceProvider.Permission, msgId: String) {
        // Only the permission and msgId are passed here; the card text is supplied solely on show.
        MsgCardComponent.dismiss(permission, msgId)
    }

    override fun onShowPermissionMessage(
        permission: PermissionServiceProvider.Permission, msgId: String,
        title: String, content: String, btnText: String,
        isSysToggleError: Boolean) {
        // All display text and the isSysToggleError flag go through as received, with no defaults
        // or filtering.
        MsgCardComponent.show(permission, msgId, title,
            content, btnText, isSysToggleError)
    }
}
