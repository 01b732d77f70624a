package com.peltelin.driver.assistantwindow.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.peltelin.driver.assistantwindow.adapter.FloatWindowAdapter.PermissionCallback;
import com.peltelin.driver.assistantwindow.adapter.FloatWindowAdapter.PermissionListener;

/**
 * Turns PermissionCallback calls into PermissionListener results: the two-argument request means
 * granted and the three-argument request means denied.
 */
class PermissionCallbackAdapter implements PermissionCallback {

    final FloatWindowAdapter adapter;
    final PermissionListener listener;

    PermissionCallbackAdapter(FloatWindowAdapter adapter, PermissionListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void request(@Nullable Activity act, @Nullable String channel) {
        if (listener != null) {
            listener.onGranted(act);
        }
    }

    @Override
    public void request(@Nullable Activity act, @Nullable String channel, boolean isPoped) {
        if (listener != null) {
            listener.onDenied(act);
        }
    }
}
