/*
 * When the slide view reports a completed slide, this requests the location permission and acts
 * only once it is granted: it pauses the location service, records the click under a string
 * resource and asks the fragment's presenter to go to the next station.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.peltelin.driver.R
import com.peltelin.driver.ui.widget.listener.ConfirmListener
import com.peltelin.driver.util.ClickTracker

class SlideFulfilListener(private val fragment: ScanGetOnFusionFragment) : ConfirmListener  {
    override fun onConfirm() = onTouchSlidFulfil()

    fun onTouchSlidFulfil() {
        //需要先请求定位权限
        PermissionServiceSingleton.getInstance().requestPermission(
            PermissionServiceSingleton.getInstance().locationPermission.onOrderServing,
            object : PermissionServiceProvider.CheckCallback {
                override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
                    LocationServiceProxy.getInstance().pause()
                    ClickTracker.track(fragment.getString(R.string.trip_info_go_to_next_station))
                    // The safe call skips this step when the fragment has no presenter at that
                    // moment.
                    fragment.getPresenter()?.goToNextStation()
                }

                // A denied permission leaves the slide with no effect.
                override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {}
            }
        )
    }
}
