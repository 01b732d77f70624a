/*
 * Shows permission-service toast messages through the app's ToastUtil, passing the text unchanged.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import com.peltelin.driver.util.ToastUtil

class ToastServiceAdapter : PermissionServiceInitConfig.PermissionToastService {

    override fun showToast(msg: String) {
        ToastUtil.show(msg)
    }
}
