/*
 * Supplies accuracy and longitude to the safety library by reading LocationServiceImpl on every
 * call, so each value is the service's current reading.
 */
package com.peltelin.driver.gsui.base;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.safety.god.LocationInfoProvider;

class SafetyLocationProvider implements LocationInfoProvider {
    final DriverApplicationDelegate delegate;

    SafetyLocationProvider(DriverApplicationDelegate driverApplicationDelegate) {
        this.delegate = driverApplicationDelegate;
    }

    @Override
    public double getAccuracy() {
        return LocationServiceProxy.getInstance().getAccuracy();
    }

    @Override
    public double getLongitude() {
        return LocationServiceProxy.getInstance().getLongitude();
    }

    @Override
    public String getSource() {
        return "";
    }
}
