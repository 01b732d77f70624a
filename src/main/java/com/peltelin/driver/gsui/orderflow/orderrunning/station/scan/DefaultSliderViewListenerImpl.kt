/*
 * A slider's confirm listener that reports the completed slide together with the slider's view;
 * subclasses act in onSlideComplete.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.view.View
import com.peltelin.driver.ui.widget.listener.ConfirmListener

open class DefaultSliderViewListenerImpl(private val view: View) : ConfirmListener {
    override fun onConfirm() {
        onSlideComplete(view)
    }

    open fun onSlideComplete(view: View) {}
}
