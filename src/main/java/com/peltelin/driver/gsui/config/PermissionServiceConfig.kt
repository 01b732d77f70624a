/*
 * Registers the app's permission configuration with the permission service singleton and builds
 * the intercept dialog for permission prompts. showDialogFragment turns a title, message and two
 * button labels into page info, attaches the button actions, then shows the fragment.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.peltelin.driver.model.NInterceptPageInfo
import com.peltelin.driver.ui.intercept.InterceptDialogFragment

object PermissionServiceConfig {

    /**
     * The context given to initLoggerConfig, read by the tips view to inflate its card.
     */
    lateinit var context: Context
        private set

    fun initLoggerConfig(context: Context) {
        this.context = context
        // Passes this object together with the context into PermissionInitConfig, which the
        // singleton receives through init.
        PermissionServiceSingleton.getInstance()
            .init(PermissionInitConfig(this, context))
    }

    internal fun showDialogFragment(
        activity: FragmentActivity,
        title: String?,
        msg: String?,
        negativeBtn: String?,
        negativeOp: () -> Unit,
        positiveBtn: String?,
        positiveOp: () -> Unit
    ): DialogFragment? {
        val info = NInterceptPageInfo().apply {
            this.title = title
            this.content = msg
            // Buttons are ordered negative then positive, each with its own scheme type; null
            // labels go to the builder as they are.
            this.button = listOf(
                NInterceptPageInfo.InterceptPageButton.Builder()
                    .setText(negativeBtn)
                    .setSchemeType(2)
                    .build(),
                NInterceptPageInfo.InterceptPageButton.Builder()
                    .setText(positiveBtn)
                    .setSchemeType(1)
                    .build()
            )
            this.windowSize = 1
        }
        val dialog = InterceptDialogFragment().apply {
            // The listener and info are set before show, so the fragment has both its content and
            // its actions when it is displayed.
            setListener(InterceptButtonListener(negativeOp, positiveOp))
            setInfo(info)
        }
        dialog.show(activity)
        return dialog
    }


}
