/*
 * The PermissionService's info and status views: the last request made through the service, the
 * last one granted, denied or still pending, the last denial that PermissionManager keeps as
 * stored, and the float-window permission. PermissionServiceImpl passes every request through track, which wraps the caller's
 * callback so the outcome is folded in before the caller hears it.
 */
package com.didi.sdk.foundation.core.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.permission.api.PermissionService;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.model.FloatWindowPermission;

/**
 * One instance answers both the info and the status view from the same fields, so each slot holds
 * a single request and a newer one overwrites it; getRequest and getCurrent, like getPending and
 * getPendingList, read the same field.
 */
final class PermissionStates implements PermissionService.PermissionInfo, PermissionService.PermissionStatus {

    /**
     * Volatile so a read on any thread sees the request last stored in that slot.
     */
    private volatile PermissionService.PermissionRequest current;
    private volatile PermissionService.PermissionRequest granted;
    private volatile PermissionService.PermissionRequest denied;
    private volatile PermissionService.PermissionRequest pending;
    private volatile PermissionService.PermissionRequest forbidden;
    private final PermissionServiceProvider.Permission floatWindow = new FloatWindowPermission();

    PermissionServiceProvider.RequestCallback track(@NonNull PermissionServiceProvider.Permission request,
                                                    @Nullable final PermissionService.PermissionCallback callback) {
        // A new request becomes current and pending at once, while granted, denied and forbidden
        // keep their old values until an outcome arrives.
        current = request;
        pending = request;
        return new PermissionServiceProvider.RequestCallback() {
            @Override
            public void onPermissionGranted(@NonNull PermissionServiceProvider.Permission permission) {
                granted = permission;
                // Compared by identity: pending is cleared only if it is still this request, so
                // after track(A), track(B) and A granted, pending stays B.
                if (pending == permission) {
                    pending = null;
                }
                // The state is updated before the caller's callback runs, so isGranted already
                // reflects the outcome there.
                if (callback != null) {
                    callback.onPermissionGranted(permission);
                }
            }

            @Override
            public void onPermissionDenied(@NonNull PermissionServiceProvider.Permission permission) {
                // Denials go through update, the same path that callers of the status view use.
                update(permission);
                if (callback != null) {
                    callback.onPermissionDenied(permission);
                }
            }
        };
    }

    @Override
    public void update(PermissionService.PermissionRequest currentDenied) {
        denied = currentDenied;
        if (pending == currentDenied) {
            pending = null;
        }
        // forbidden is set only for a Permission that PermissionManager reports as denied before,
        // and is never cleared here.
        if (currentDenied instanceof PermissionServiceProvider.Permission
                && PermissionManager.INSTANCE.isPermissionHasDenied((PermissionServiceProvider.Permission) currentDenied)) {
            forbidden = currentDenied;
        }
    }

    @Override
    public boolean isGranted() {
        // True only when the latest tracked request is the very object last granted: track(A) then
        // A granted gives true, and a later track(B) gives false until B is granted.
        return current != null && current == granted;
    }

    @Override
    public PermissionServiceProvider.Permission getFloatWindowPermission() {
        return floatWindow;
    }

    @Override
    public PermissionService.PermissionRequest getRequest() {
        return current;
    }

    @Override
    public PermissionService.PermissionRequest getCurrent() {
        return current;
    }

    @Override
    public PermissionService.PermissionRequest getGranted() {
        return granted;
    }

    @Override
    public PermissionService.PermissionRequest getDenied() {
        return denied;
    }

    @Override
    public PermissionService.PermissionRequest getPending() {
        return pending;
    }

    @Override
    public PermissionService.PermissionRequest getPendingList() {
        return pending;
    }

    @Override
    public PermissionService.PermissionRequest getForbiddenList() {
        return forbidden;
    }
}
