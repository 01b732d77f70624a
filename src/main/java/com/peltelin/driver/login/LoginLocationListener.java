/*
 * Answers the login SDK's location queries by reading latitude, longitude and state from
 * LocationServiceProxy on each call; coordinate type and source are constants.
 */
package com.peltelin.driver.login;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.unifylogin.listener.LoginListeners;

class LoginLocationListener implements LoginListeners.LocationListener {
    final LoginSdkServiceImpl outer;

    LoginLocationListener(LoginSdkServiceImpl service) {
        this.outer = service;
    }

    @Override
    public double getLatitude() {
        return LocationServiceProxy.getInstance().getLatitude();
    }

    @Override
    public double getLongitude() {
        return LocationServiceProxy.getInstance().getLongitude();
    }

    @Override
    public int getLocationType() {
        return LocationServiceProxy.getInstance().getState();
    }

    @Override
    public int getCoordType() {
        // Fixed at 0, and the source at soso, whatever the proxy's state.
        return 0;
    }

    @Override
    public String getCoordSource() {
        return "soso";
    }
}
