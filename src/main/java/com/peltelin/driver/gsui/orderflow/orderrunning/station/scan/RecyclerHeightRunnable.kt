/*
 * Hands the passenger RecyclerView's current height back to the fragment's setRecyclerHeight.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

class RecyclerHeightRunnable(private val fragment: ScanGetOnFusionFragment) : Runnable {

    override fun run() {
        fragment.setRecyclerHeight(fragment.mRvPassengerList.height)
    }
}
