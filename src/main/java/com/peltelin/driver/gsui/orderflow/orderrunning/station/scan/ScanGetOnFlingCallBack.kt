/*
 * Maps fling gestures to panel states on ScanGetOnFusionFragment: a downward fling goes to PEEK
 * and an upward one to EXPAND. Each change is skipped if the fragment's peekState already shows
 * that state.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.IFlingCallBack

class ScanGetOnFlingCallBack(private val fragment: ScanGetOnFusionFragment) : IFlingCallBack {
    override fun onFlingDown() {
        if (fragment.peekState != 1) {
            fragment.switchPanelState(true) // 上一次不是PEEK态才能转回PEEK
        }
    }

    override fun onFlingUp() {
        if (fragment.peekState != 2) {
            fragment.switchPanelState(false)  // 上一次不是EXPAND态才能转回EXPAND
        }
    }

}
