/*
 * Permission callback that pauses and then resumes the location service once the permission
 * request is granted, so the service starts again with the new grant; a denial does nothing, and
 * the held MainActivity is not used.
 */
package com.peltelin.driver.gsui.main;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;

class LocationPermissionListener implements PermissionServiceProvider.RequestCallback {
    final MainActivity activity;

    LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionServiceProvider.Permission request) {
        LocationServiceProxy.getInstance().pause();
        LocationServiceProxy.getInstance().start();
    }

    @Override
    public void onPermissionDenied(PermissionServiceProvider.Permission request) {}
}
