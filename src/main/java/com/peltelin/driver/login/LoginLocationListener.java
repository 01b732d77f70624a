package com.peltelin.driver.login;

import com.didi.sdk.foundation.core.location.service.LocationManager;
import com.didi.unifylogin.listener.LoginListeners;

class LoginLocationListener implements LoginListeners.LocationListener {
    final LoginSdkServiceImpl outer;

    LoginLocationListener(LoginSdkServiceImpl service) {
        this.outer = service;
    }

    @Override
    public double getLatitude() {
        return LocationManager.getInstance().getAccuracy();
    }

    @Override
    public double getLongitude() {
        return LocationManager.getInstance().getLongitude();
    }

    @Override
    public int getLocationType() {
        return LocationManager.getInstance().getState();
    }

    @Override
    public int getCoordType() {
        return 0;
    }

    @Override
    public String getCoordSource() {
        return "soso";
    }
}
