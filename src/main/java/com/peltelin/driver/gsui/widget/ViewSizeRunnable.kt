/*
 * Passes the view's current measured width and height to KfToggleView.applySize.
 */
package com.peltelin.driver.gsui.widget

internal class ViewSizeRunnable(private val view: KfToggleView) : Runnable {

    override fun run() {
        KfToggleView.applySize(view, view.measuredWidth, view.measuredHeight)
    }
}
