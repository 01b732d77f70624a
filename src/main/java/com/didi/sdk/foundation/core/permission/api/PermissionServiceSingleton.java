/*
 * Offers one process-wide PermissionService that forwards every call to a delegate fetched once at
 * construction. The delegate comes from passing PermissionService.class to
 * chengjimxylmexph_2.chengjimxylmexph, calling chengjimxylmexph on the result and casting it. When
 * that delegate is null, void methods do nothing, requestPermission returns 0, checkPermissionSync
 * returns false and the getters return null, even though the interface marks them @NonNull.
 */
package com.didi.sdk.foundation.core.permission.api;

import android.content.Context;

public final class PermissionServiceSingleton implements PermissionService {

    public static final PermissionServiceSingleton getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM initializes Holder only on the first getInstance call and does so once under its
     * class-init lock, so construction is lazy and happens at most once.
     */
    private static final class Holder {

        static final PermissionServiceSingleton instance = new PermissionServiceSingleton();
    }

    private final PermissionService delegate;

    private PermissionServiceSingleton() {
        // Runs once; the delegate is never fetched again, so a null result here stays null for the
        // life of the process.
        delegate = (PermissionService) com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2
                .chengjimxylmexph(PermissionService.class).chengjimxylmexph();
    }

    @Override
    public final void init(PermissionServiceInitConfig config) {
        if (delegate != null) {
            delegate.init(config);
        }
    }

    @Override
    public final int requestPermission(PermissionService.PermissionRequest request,
                                       PermissionService.PermissionCallback callback) {
        return delegate == null ? 0 : delegate.requestPermission(request, callback);
    }

    @Override
    public final void requestPermission(PermissionService.PermissionRequest request, boolean isShowTips,
                                        PermissionService.PermissionRequestCallback callback) {
        if (delegate != null) {
            delegate.requestPermission(request, isShowTips, callback);
        }
    }

    @Override
    public final boolean checkPermissionSync(PermissionService.PermissionRequest request, boolean
            showTipsOnFailed) {
        // Short-circuit AND: with no delegate the answer is false and no check runs.
        return delegate != null && delegate.checkPermissionSync(request, showTipsOnFailed);
    }

    @Override
    public final void openAppSettings(Context context, String message) {
        if (delegate != null) {
            delegate.openAppSettings(context, message);
        }
    }

    @Override
    public final PermissionService.PermissionGroup getCameraPermissions() {
        return delegate == null ? null : delegate.getCameraPermissions();
    }

    @Override
    public final PermissionService.PermissionInfo getPermissionInfo() {
        return delegate == null ? null : delegate.getPermissionInfo();
    }

    @Override
    public final PermissionService.PermissionStatus getPermissionStatus() {
        return delegate == null ? null : delegate.getPermissionStatus();
    }

    @Override
    public final int requestPermission(PermissionServiceProvider.Permission request,
                                       PermissionServiceProvider.RequestCallback callback) {
        return delegate == null ? 0 : delegate.requestPermission(request, callback);
    }

    @Override
    public final void checkPermissionAsync(PermissionServiceProvider.Permission request, boolean needPreHandle,
                                           PermissionServiceProvider.CheckCallback callback) {
        if (delegate != null) {
            delegate.checkPermissionAsync(request, needPreHandle, callback);
        }
    }

    @Override
    public final boolean checkPermissionSync(PermissionServiceProvider.Permission request, boolean
            needPreHandle) {
        return delegate != null && delegate.checkPermissionSync(request, needPreHandle);
    }

    @Override
    public final PermissionService.CameraPermission getCameraPermission() {
        return delegate == null ? null : delegate.getCameraPermission();
    }

    @Override
    public final PermissionService.LocationPermissions getLocationPermission() {
        return delegate == null ? null : delegate.getLocationPermission();
    }
}
