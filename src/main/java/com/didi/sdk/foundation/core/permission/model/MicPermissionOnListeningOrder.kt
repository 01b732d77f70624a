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

    override fun isCompulsive(): Boolean {
        return true
    }

    /**
     * Request code 1 sends a denial to MicPermissionHandlePermissionDenied1's tips-dialog branch,
     * which also clears the store cache.
     */
    override fun getRequestCode(): Int {
        return 1
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

    override fun getString(): String {
        return "android.permission.RECORD_AUDIO"
    }

    override fun getScene(): Int {
        return 4
    }

    override fun getDesc(): String {
        return "麦克风"
    }

}
