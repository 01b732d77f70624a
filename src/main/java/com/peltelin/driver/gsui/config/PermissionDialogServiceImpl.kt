/*
 * Gives the permission service its dialog implementation by handing every request to
 * PermissionServiceConfig.showDialogFragment, so dialog building lives in one place.
 */
package com.peltelin.driver.gsui.config

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig

class PermissionDialogServiceImpl : PermissionServiceInitConfig.PermissionDialogService {
    override fun showDialog(
        activity: FragmentActivity,
        title: String?,
        msg: String?,
        negativeBtn: String?,
        negativeOp: () -> Unit,
        positiveBtn: String?,
        positiveOp: () -> Unit
    ): DialogFragment? {
        // Arguments pass through in the same order, and the returned fragment has already been
        // shown on the activity.
        return PermissionServiceConfig.showDialogFragment(activity, title, msg, negativeBtn, negativeOp, positiveBtn, positiveOp)
    }

}
