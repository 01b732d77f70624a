/*
 * Base class that shows a single FloatView as an overlay window through WindowManager. Subclasses,
 * chosen by API level, supply the permission check, the permission request and the window type.
 * show adds the view only if the permission is held, hide removes it, and setState forwards state
 * flags to the view. Drag positions arrive through FloatViewPositionListener, which moves the
 * window via updateLayoutPosition and stores the point in LocationSaveTask. That saved point sets
 * the window's position on the next show.
 */
package com.peltelin.driver.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.peltelin.driver.assistantwindow.AssistantWindowState.StateListener;
import com.peltelin.driver.assistantwindow.AssistantWindowState.StateListener.StateFlag;
import com.peltelin.driver.assistantwindow.FlavorAssistantWindow;

public abstract class FloatWindowAdapter implements StateListener {

    private final static String TAG = "FloatWindowAdapter -> ";
    private final static long EXPIRY_SECONDS = 3 * 24 * 60 * 60;
    public final static String PERMISSION_FLOAT_WINDOW = "permission_float_window";


    protected final Context appContext;

    private final WindowManager windowManager;
    private FloatView floatView;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Kept even while hidden so the latest flags are applied on the next show.
     */
    @StateFlag
    private int state = 0;
    /**
     * True only after WindowManager.addView succeeded and until hide runs; it stops the view from
     * being added twice.
     */
    private boolean showing = false;
    private final Store storage;
    final LocationSaveTask locationTask;

    FloatWindowAdapter(Context context, Store storage) {
        appContext = context.getApplicationContext();
        this.storage = storage;
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        locationTask = new LocationSaveTask(storage);
    }

    public static FloatWindowAdapter create(Context context, Store sp) {
        // The highest matching level wins: SDK 24 gets MarshmallowFloatWindowAdapter and SDK 20
        // gets KitKatFloatWindowAdapter. Below 15 the result is null, so callers must check it.
        if (Build.VERSION.SDK_INT >= 26) {
            return new FloatWindowAdapterApi26(context, sp);
        } else if (Build.VERSION.SDK_INT >= 23) {
            return new MarshmallowFloatWindowAdapter(context, sp);
        } else if (Build.VERSION.SDK_INT >= 19) {
            return new KitKatFloatWindowAdapter(context, sp);
        } else if (Build.VERSION.SDK_INT >= 15) {
            return new LegacyFloatWindowAdapter(context, sp);
        }
        return null;
    }

    public boolean isShowing() {
        // All three must hold, so a view that was hidden with GONE or never attached reports
        // false.
        return floatView != null && floatView.getVisibility() == View.VISIBLE && showing;
    }

    public void show() {
        if (hasPermission(appContext)) {
            addFloatView(appContext);
        }
    }

    protected abstract void requestPermission(final PermissionCallback callback);

    public abstract boolean hasPermission(Context context);

    private void addFloatView(@NonNull Context context) {
        if (showing) {
            return;
        }
        if (floatView == null) {
            // The view is created once and reused across show and hide cycles.
            floatView = new FloatView(context, new FloatViewPositionListener(FloatWindowAdapter.this));
        }
        // State is pushed before attaching so the view appears with the current flags.
        floatView.onStateChanged(state);

        if (windowManager != null) {
            try {
                floatView.setVisibility(View.VISIBLE);
                windowManager.addView(floatView, createLayoutParams());
                // Set only after addView returns, so a failed add leaves showing false and a later
                // show retries.
                showing = true;
                LoggerFacade.getInstance().info("FloatWindowAdapter -- > show floatView success!");
            } catch (Exception e) {
                LoggerFacade.getInstance().info(TAG + "Failed to attachToWindow. " + e.getLocalizedMessage());
            }
        }
    }

    protected abstract int getWindowType();

    void updateLayoutPosition(int x, int y) {
        // layoutParams exists only after the first show, so moves before that are ignored.
        if (windowManager != null && floatView != null && layoutParams != null) {
            layoutParams.x = x;
            layoutParams.y = y;
            try {
                windowManager.updateViewLayout(floatView, layoutParams);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(TAG, TAG + "Failed to updateViewLayout. ", e);
            }
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // Built once on first show; width and height come from floatView, which addFloatView
        // creates before calling here.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = getWindowType();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = floatView.getViewWidth();
            layoutParams.height = floatView.getViewHeight();
        }
        // Position is refreshed from the saved location on every show, so a re-shown window
        // returns to the last dragged point.
        layoutParams.x = locationTask.getX();
        layoutParams.y = locationTask.getY();
        return layoutParams;
    }

    public void requestPermission(@NonNull final PermissionListener listener) {
        requestPermission(new PermissionCallbackAdapter(this, listener));
    }

    public void hide() {
        if (!showing) {
            return;
        }
        // Cleared before removal so a failed removal still counts as hidden.
        showing = false;
        if (windowManager != null && floatView != null) {
            try {
                floatView.setVisibility(View.GONE);
                windowManager.removeViewImmediate(floatView);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(TAG + "Failed to detachFromWindow. " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onStateChanged(@StateFlag int state) {
        this.state = state;
        // Pushed to the view only while attached; otherwise addFloatView applies it on the next
        // show.
        if (showing && floatView != null) {
            floatView.onStateChanged(this.state);
        }
    }

    class LocationSaveTask implements Runnable {

        private final String KEY_LATEST_X = "latestLocX";
        private final String KEY_LATEST_Y = "latestLocY";
        private final int[] location = new int[2];
        private final Store storage;

        static final long SAVE_DELAY_MS = 500L;

        public LocationSaveTask(Store prefs) {
            this.storage = prefs;
            // -1 marks a missing value, and any negative stored value is treated as missing too.
            location[0] = storage.getInt(KEY_LATEST_X, -1);
            location[1] = storage.getInt(KEY_LATEST_Y, -1);
            // Missing coordinates get defaults and are written back at once. For example, a stored
            // x of 120 with no y gives (120, FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y), and both
            // are saved.
            if (location[0] < 0 || location[1] < 0) {
                if (location[0] < 0) {
                    location[0] = 0;
                }
                if (location[1] < 0) {
                    location[1] = FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y;
                }
                run();
            }
            LoggerFacade.getInstance().info(TAG, "SaveLatestLocTask init: x = " + location[0] + ", y = " + location[1]);
        }

        @Override
        public void run() {
            // Writes whatever location holds when the task runs, so a delayed run stores the
            // latest point saved before it.
            int[] loc = location;
            LoggerFacade.getInstance().info(TAG, "SaveLatestLocTask updateLoc: x = " + loc[0] + ", y = " + loc[1]);
            storage.edit().putInt(KEY_LATEST_X, loc[0]).commit(null);
            storage.edit().putInt(KEY_LATEST_Y, loc[1]).commit(null);
        }

        public int getX() {
            return location[0];
        }

        public int getY() {
            return location[1];
        }

        public void save(int x, int y) {
            location[0] = x;
            location[1] = y;
            // Memory is updated at once, so getX and getY see the new point immediately; storage
            // is written only when the posted run executes 500 ms later.
            ThreadUtils.postDelayed(this, SAVE_DELAY_MS);
        }
    }

    public interface PermissionListener {
        void onGranted(@Nullable Activity activity);
        void onDenied(@Nullable Activity activity);
    }

    public interface PermissionCallback {
        /**
         * PermissionCallbackAdapter maps this two-argument form to PermissionListener.onGranted
         * and the three-argument form to onDenied.
         */
        void request(@Nullable Activity act, @Nullable String channel);

        void request(@Nullable Activity act, @Nullable String channel, boolean isPoped);
    }
}
