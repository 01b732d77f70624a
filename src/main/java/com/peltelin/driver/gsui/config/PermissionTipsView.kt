/*
 * Inflates the permission-request tip card lazily and holds it only through a soft reference, so a
 * reclaimed card is inflated again on the next getView. setTitle and setContent reach their text
 * views through getView.
 */
package com.peltelin.driver.gsui.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig
import java.lang.ref.SoftReference

internal class PermissionTipsView(config: PermissionServiceConfig) :
    PermissionServiceInitConfig.IPermissionReqTipsView {

    private val config: PermissionServiceConfig
    private var view: SoftReference<View>? = null

    init {
        this.config = config
        view = SoftReference(null)
    }

    override fun getView(): View {
        // The reference itself is never null after init; only its referent may have been cleared.
        val view = view!!.get()
        if (null != view) {
            return view
        }

        val newView = LayoutInflater.from(config.context).inflate(R.layout.layout_permission_tips_card, null)
        this.view = SoftReference(newView)

        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The left, top and right margins are all 25dp and the bottom margin is 0. They are set in
        // code because inflating with a null parent drops the layout's root layout params.
        params.setMargins(
            config.context.resources.getDimensionPixelSize(R.dimen._25_dp), config.context.resources.getDimensionPixelSize(R.dimen._25_dp), config.context
                .getResources().getDimensionPixelSize(R.dimen._25_dp), 0
        )
        newView.setLayoutParams(params)

        return newView
    }

    override fun setContent(content: String) {
        (getView().findViewById<View>(R.id.permissionTipsContentView) as TextView).text = content
    }

    override fun setTitle(title: String) {
        (getView().findViewById<View>(R.id.permissionTipsTitleView) as TextView).text = title
    }
}
