/*
 * Forwards a click to an optional outer listener and does nothing when none was given.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton

/**
 * 按钮点击监听：透传给外部监听（为空时忽略）
 */
class DelegatingClickListener(private val button: ChangeOrderSequenceButton, private val listener: View.OnClickListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Copying the property to a local lets the null check smart-cast it.
        val listener = listener
        if (listener != null) {
            listener.onClick(view)
        }
    }
}
