/*
 * Callbacks for a downward and an upward fling gesture.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

interface IFlingCallBack {
    fun onFlingDown()
    fun onFlingUp()
}
