/*
 * Fixed, required microphone-recording permission request with no rationale, checked by
 * MicPermission.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class MicPermissionOnListeningOrder : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<MicPermission> {
        return MicPermission::class.java
    }

    override fun isRequired(): Boolean {
        return true
    }

    /**
     * Request code 1 sends a denial to MicPermissionHandlePermissionDenied1's tips-dialog branch,
     * which also clears the store cache.
     */
    override fun getRequestCode(): Int {
        return 1
    }

    override fun isShowRationale(): Boolean {
        return false
    }

    override fun getPermission(): String {
        return "android.permission.RECORD_AUDIO"
    }

    override fun getType(): Int {
        return 4
    }

    override fun getMessage(): String {
        return "麦克风"
    }

}
