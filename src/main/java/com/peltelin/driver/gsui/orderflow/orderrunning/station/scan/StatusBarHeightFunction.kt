/*
 * Supplies the status bar height, read through StatusBarUtil from the fragment's context each time
 * it is invoked.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.util.StatusBarUtil

internal class StatusBarHeightFunction(private val fragment: BaseScanFragment) : Function0<Int> {
    override fun invoke(): Int {
        return StatusBarUtil.getStatusBarHeight(fragment.context)
    }
}
