/*
 * Sets the bottom margin of the dialog fragment's list to the navigation bar height, so that its
 * last rows are not hidden behind the bar.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.util.ScreenUtils

internal class RecyclerMarginRunnable(private val fragment: OrderListDialogFragment) : Runnable {
    override fun run() {
        // Must run after the fragment's view exists, since view!! throws when it is null.
        val recyclerView: RecyclerView = fragment.view!!.findViewById(R.id.rv)
        val param = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        param.bottomMargin = ScreenUtils.getNavBarHeight(AppHelper.getAppContext())
        // Reassigning the layout params, and not only changing the margin, makes the view lay
        // itself out again with the new margin.
        recyclerView.layoutParams = param
    }
}
