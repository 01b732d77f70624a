/*
 * Drives the toggle listener's animator from the list: played forward on expand, reversed on fold.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

internal class OrderExpandListener(private val listener: ToggleClickListener) :
    OrderStationListAdapter.ListExpandListener {
    override fun onExpand() {
        listener.animator.start()
    }

    override fun onFold() {
        listener.animator.reverse()
    }
}
