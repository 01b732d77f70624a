/*
 * Singleton that wires the assistant floating window together: it opens a key-value store, builds
 * a FloatWindowAdapter from it and makes that adapter the listener of an AssistantWindowState.
 * Callers use showWindow to open the assistant page, refreshWindow to recompute the state and show
 * the adapter, and hideWindow to hide it. Most calls check isAdapterReady before touching the
 * adapter.
 */
package com.peltelin.driver.assistantwindow;

import android.content.Context;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.peltelin.driver.assistantwindow.adapter.FloatWindowAdapter;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.AssistantPageLauncher;
import com.peltelin.driver.util.ActivityUtils;

/**
 * 常驻窗口管理类
 */
public class AssistantWindowManager {

    private static final boolean IS_ENABLED = true;

    private static final String STORE_NAME = "bg_window_assistant";
    private static final String SWITCHER_STATE_KEY = "switcher_state";

    // -- Context --
    private final Context appContext;

    // -- 视图 --
    private final FloatWindowAdapter adapter;

    // -- 缓存 --
    private final KvStorage.Store store;

    // -- 状态 --
    private final AssistantWindowState windowState;

    // -- 任务 --
    private Runnable pendingTask;

    /**
     * Order matters: the adapter is built from the store, and the state needs the adapter because
     * its constructor immediately computes a state and reports it.
     */
    private AssistantWindowManager() {
        appContext = AppHelper.getAppContext();
        store = KvStorageProxy.getInstance().getStore(STORE_NAME);
        adapter = FloatWindowAdapter.create(appContext, store);
        windowState = new AssistantWindowState(adapter);
    }

    public static AssistantWindowManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 以下为业务方法
     */

    public void clearTask() {
    }

    boolean isAdapterReady() {
        return adapter != null;
    }

    /**
     * True only while the adapter exists and says it is showing.
     */
    public boolean isWindowAllowed() {
        return isAdapterReady() && adapter.isShowing();
    }

    /**
     * Keeps the driver's switch (on by default) and shows or hides the window to match it.
     */
    public void setWindowEnabled(boolean enabled) {
        store.edit().putBoolean(SWITCHER_STATE_KEY, enabled).commit(null);
        if (enabled) {
            refreshWindow();
        } else {
            hideWindow();
        }
    }

    public boolean canDrawOverlay() {
        return isAdapterReady() && hasOverlayPermission() && store.getBoolean(SWITCHER_STATE_KEY, IS_ENABLED);
    }

    public boolean hasOverlayPermission() {
        return adapter.hasPermission(appContext);
    }

    public void addCallback(FloatWindowAdapter.PermissionListener callback) {
        if (isAdapterReady()) {
            adapter.requestPermission(callback);
        }
    }

    public void removeCallback(FloatWindowAdapter.PermissionListener callback) {
    }

    /**
     * Opens the assistant page only when overlay drawing is allowed and the app is in the
     * foreground; otherwise nothing happens.
     */
    public void showWindow() {
        if (isAdapterReady()) {
            if (canDrawOverlay() && !ActivityUtils.isAppInBackground()) {
                AssistantPageLauncher.openAssistantPage(appContext);
            }
        }
    }

    /**
     * The state is refreshed first so the adapter has the latest value before it is shown; showing
     * needs an activity on top, an adapter that is not already showing and the switch on.
     */
    public void refreshWindow() {
        windowState.refreshState();
        if (BaseRawActivity.getTopActivity() != null && !isWindowAllowed() && canDrawOverlay()) {
            adapter.show();
        }
    }

    public void hideWindow() {
        if (adapter != null) {
            adapter.hide();
        }
    }

    /**
     * Class initialisation of Holder builds the instance once, on the first getInstance call.
     */
    private static class Holder {
        private static final AssistantWindowManager INSTANCE =
                new AssistantWindowManager();
    }
}
