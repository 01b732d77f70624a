/*
 * Places a draggable safety guard icon and a QR scan guide entrance on top of an activity's decor
 * view, and remembers where each one was last laid out. Each attach call works out the active
 * region. It turns the last saved window position, or the provider's offset, into margins inside a
 * full-size drag layout and adds the view. A pre-draw listener fixes the bottom margin later if
 * the decor view was not measured yet. Layout-change listeners copy each view's window position
 * into the matching LatestLocationTask array and post a debounced save to key-value storage, and
 * that same array seeds the next attach. Detach removes the layout and unhooks the listeners and
 * the online-status observer that attach added.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.ui.QrCodeGuideView;
import com.peltelin.driver.util.ActivityUtils;
import com.peltelin.driver.util.ScreenUtils;
import com.peltelin.driver.util.HandlerUtils;
import com.ride.sdk.safetyguard.api.FloatDragLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 安全图标和扫码引导入口的挂载帮助类.
 *
 * 监听视图的布局变化，把自身在窗口中的位置延迟保存到 kv（module：fullRecordModule / guideScanModule），
 * 下次挂载时从 kv 读取上次保存的位置作为初始位置。
 */
public final class GuardIconAttachHelper {

    private static final String TAG = "GuardIconAttachHelper -> ";
    private static final float SCALE_FACTOR = 2f;
    /**
     * Used as the default Y offset in both attach methods: two thirds of the screen height, for
     * example 1280 px on a 1920 px tall screen.
     */
    private static final int GUARD_ICON_WIDTH = ScreenUtils.getScreenHeight() * 2 / 3;
    private static final int GUARD_ICON_HEIGHT = ScreenUtils.getScreenWidth() * 2 / 3;

    /**
     * Holder idiom: the instance, and with it the lifecycle callback registration, is created on
     * the first getInstance call, not when the outer class loads.
     */
    private static final class SingletonHolder {
        static final GuardIconAttachHelper INSTANCE = new GuardIconAttachHelper();
    }

    public static GuardIconAttachHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The module names pick separate key-value stores, so both tasks can use the same x and y keys
     * without overwriting each other.
     */
    private final String FULL_RECORD_MODULE = "fullRecordModule";
    private final String GUIDE_SCAN_MODULE = "guideScanModule";

    private FullRecordLayoutListener guardIconListener = new FullRecordLayoutListener();
    /**
     * Built together with the singleton, so its location array already holds the stored values
     * before any attach reads it.
     */
    private LatestLocationTask fullRecordTask = new LatestLocationTask(FULL_RECORD_MODULE);

    private QrCodeLayoutListener qrCodeLayoutListener = new QrCodeLayoutListener();
    private LatestLocationTask guideScanTask = new LatestLocationTask(GUIDE_SCAN_MODULE);

    private GuardIconAttachHelper() {
        // Reached only once, because the constructor is private and called only from the holder; a
        // second registration would deliver each activity event twice.
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        DriverApplication.getInstance().registerActivityLifecycleCallbacks(new DriverSafetyLifecycleCallbacks(this));
    }

    public void attachGuardIcon(Activity activity) {
        // Stops before the window or decor view is touched when the activity is not usable.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            LoggerFacade.getInstance().info(TAG, "attachGuardIcon cancel. (illegal activity state)");
            return;
        }

        // X offset 0, Y offset GUARD_ICON_WIDTH and MATCH_PARENT mode, so a saved position wins
        // over the offset. The default region is the screen minus side margins.
        attachGuardIcon(activity, new LocationProvider.Builder()
                .setOffset(0, GUARD_ICON_WIDTH, LocationProvider.MATCH_PARENT)
                .setDefaultActiveRegion().build());
    }

    /**
     * 这里理论上不需要支持 多次调用 attachGuardIcon ，先按支持处理。
     *
     * @param activity  host activity
     * @param locationProvider  offset & activeRegion
     */
    public void attachGuardIcon(Activity activity, LocationProvider locationProvider) {
        LoggerFacade.getInstance().info("FullRecordHelper -> attachGuardIcon : ", activity.getClass().getName());

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // The drag layout id marks the decor as already holding an icon, so repeated calls on the
        // same activity add only one.
        if (decorView.findViewById(R.id.float_drag_layout_id) != null) {
            LoggerFacade.getInstance().info("FullRecordHelper -> attachGuardIcon cancel : attached already");
            return;
        }

        Rect region = locationProvider.getActiveRegion();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        statusBarHeight = statusBarHeight == 0 ? ScreenUtils.getDefaultStatusBarHeight() : statusBarHeight;
        // Moves the region's top below the status bar, falling back to the default height when the
        // reading is 0. This changes the Rect held by the provider itself.
        region.top += statusBarHeight;

        int defaultX = -1;
        int defaultY = -1;
        // Only MATCH_PARENT mode reuses the saved window position. A value of -1 means nothing is
        // stored yet, and each axis falls back to the offset on its own.
        if (locationProvider.getMode() == LocationProvider.MATCH_PARENT) {
            defaultX = fullRecordTask.location[0];
            defaultY = fullRecordTask.location[1];
        }
        if (defaultX < 0) {
            defaultX = locationProvider.getOffsetX();
        }
        if (defaultY < 0) {
            defaultY = locationProvider.getOffsetY();
        }
        // Subtracts the region's left and top from the window position and clamps at 0. The Y
        // result becomes the view's top margin inside the drag layout, which itself starts at
        // region.top. Example: no saved Y, offset 1280 and status bar 60 give region.top 60 and a
        // margin of 1220.
        defaultX = defaultX - region.left < 0 ? 0 : defaultX - region.left;
        defaultY = defaultY - region.top < 0 ? 0 : defaultY - region.top;

        FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams(LocationProvider.MATCH_PARENT,
                LocationProvider.MATCH_PARENT);
        dragParams.topMargin = region.top;
        // Example: measured height 1920 and region.bottom 1920 give a bottom margin of 0. An
        // unmeasured decor reads 0, which makes the margin negative until the pre-draw listener
        // below runs.
        final int bottomMargin = decorView.getMeasuredHeight();
        dragParams.bottomMargin = bottomMargin - region.bottom;

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 初始 view 的高度未知
        final FloatDragLayout dragLayout = new FloatDragLayout(activity);
        dragLayout.setId(R.id.float_drag_layout_id);
        decorView.addView(dragLayout, dragParams);

        final DriverSafetyGuardView safetyGuardView = new DriverSafetyGuardView(activity);
        safetyGuardView.setId(R.id.safety_center_view);

        // 显示方向有可能变化
        safetyGuardView.addOnLayoutChangeListener(guardIconListener);
        // defaultX is not applied as a margin here. It goes with the content params to
        // TitleDirectionOnPreDrawListener, which runs before the first draw, once the view has a
        // size.
        safetyGuardView.getViewTreeObserver().addOnPreDrawListener(
                new TitleDirectionOnPreDrawListener(this, defaultX, contentParams, safetyGuardView));

        // Must be set before addDragView so that the first layout already uses the restored Y.
        contentParams.topMargin = defaultY;
        dragLayout.addDragView(safetyGuardView, contentParams);
        // decorView 尚未测量时，等绘制前再修正底部边距
        if (bottomMargin <= 0) {
            decorView.getViewTreeObserver()
                    .addOnPreDrawListener(new BottomMarginOnPreDrawListener(this, decorView, dragParams, region));
        }
    }

    /**
     * Follows the same steps as attachGuardIcon but always uses MATCH_PARENT mode, the QR
     * container ids and guideScanTask's saved position.
     */
    public void attachQrCodeEntrance(Activity activity) {
        LocationProvider locationProvider = new LocationProvider.Builder().setOffset(0, GUARD_ICON_WIDTH,
                LocationProvider.MATCH_PARENT)
                .setDefaultActiveRegion().build();
        LoggerFacade.getInstance().info("attachQrCodeEntrance -> attachGuardIcon : ", activity.getClass().getName());

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (decorView.findViewById(R.id.qr_code_guide_view_container) != null) {
            LoggerFacade.getInstance().info("attachQrCodeEntrance -> attachGuardIcon cancel : attached already");
            return;
        }

        Rect region = locationProvider.getActiveRegion();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        statusBarHeight = statusBarHeight == 0 ? ScreenUtils.getDefaultStatusBarHeight() : statusBarHeight;
        region.top += statusBarHeight;

        int defaultX = -1;
        int defaultY = -1;
        if (locationProvider.getMode() == LocationProvider.MATCH_PARENT) {
            defaultX = guideScanTask.location[0];
            defaultY = guideScanTask.location[1];
        }
        if (defaultX < 0) {
            defaultX = locationProvider.getOffsetX();
        }
        if (defaultY < 0) {
            defaultY = locationProvider.getOffsetY();
        }
        defaultX = defaultX - region.left < 0 ? 0 : defaultX - region.left;
        defaultY = defaultY - region.top < 0 ? 0 : defaultY - region.top;

        FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams(LocationProvider.MATCH_PARENT,
                LocationProvider.MATCH_PARENT);
        dragParams.topMargin = region.top;
        // Unlike the guard icon, X is applied directly as the drag layout's left margin, and it is
        // also handed to GuideViewPreDrawListener.
        dragParams.leftMargin = defaultX;

        final int bottomMargin = decorView.getMeasuredHeight();
        dragParams.bottomMargin = bottomMargin - region.bottom;

        final QrFloatDragLayout dragLayout = new QrFloatDragLayout(activity);
        dragLayout.setId(R.id.qr_code_guide_view_container);
        decorView.addView(dragLayout, dragParams);

        final QrCodeGuideView qrCodeView = new QrCodeGuideView(activity);
        // 显示方向有可能变化
        qrCodeView.addOnLayoutChangeListener(qrCodeLayoutListener);
        // Every attach adds a listener, and only detachQrCodeEntrance removes it, so each attach
        // needs a matching detach to release the view.
        OnlineStatusManager.getInstance().addListener(qrCodeView);
        FrameLayout.LayoutParams contentParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams2.topMargin = defaultY;
        qrCodeView.setId(R.id.qr_code_guide_view);
        dragLayout.addGuide(qrCodeView, contentParams2);
        // Only FragmentActivity hosts are cast to LifecycleOwner and passed with the view to
        // observe on the index menu live data; other activities skip this step.
        if (activity instanceof FragmentActivity) {
            IndexMenuRepository.getInstance().getIndexMenuLiveData()
                    .observe((LifecycleOwner) activity, qrCodeView);
        }
        qrCodeView.getViewTreeObserver().addOnPreDrawListener(
                new GravityPreDrawListener(this, defaultX, contentParams2, qrCodeView));
        // decorView 尚未测量时，等绘制前再修正底部边距
        if (bottomMargin <= 0) {
            decorView.getViewTreeObserver()
                    .addOnPreDrawListener(new BottomMarginPreDrawListener(this, decorView, dragParams, region));
        }
    }

    public void detachGuardIcon(Activity activity) {
        if (activity == null) {
            return;
        }
        LoggerFacade.getInstance().info(TAG, "detachGuardIcon. activity = " + activity.getClass().getName());
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        // When nothing was attached this is null and detach does nothing. Otherwise the layout is
        // removed from the decor first, and its children are then walked to clear the click
        // listener and the shared layout listener.
        ViewGroup dragLayout = contentView.findViewById(R.id.float_drag_layout_id);
        if (dragLayout != null) {
            contentView.removeView(dragLayout);
            for (int i = 0; i < dragLayout.getChildCount(); i++) {
                View view = dragLayout.getChildAt(i);
                if (view != null && view.getId() == R.id.safety_center_view) {
                    view.setOnClickListener(null);
                    view.removeOnLayoutChangeListener(guardIconListener);
                }
            }
        }
    }

    public void detachQrCodeEntrance(Activity activity) {
        if (activity == null) {
            return;
        }
        LoggerFacade.getInstance().info(TAG, "detachQrCodeEntrance. activity = " + activity.getClass().getName());
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup dragLayout = contentView.findViewById(R.id.qr_code_guide_view_container);
        if (dragLayout != null) {
            contentView.removeView(dragLayout);
            for (int i = 0; i < dragLayout.getChildCount(); i++) {
                View view = dragLayout.getChildAt(i);
                if (view != null && view.getId() == R.id.qr_code_guide_view) {
                    QrCodeGuideView qrCodeGuideView = (QrCodeGuideView) view;
                    // Undoes the addListener call made in attachQrCodeEntrance.
                    OnlineStatusManager.getInstance().removeListener(qrCodeGuideView);
                    view.setOnClickListener(null);
                    view.removeOnLayoutChangeListener(qrCodeLayoutListener);
                }
            }
        }
    }

    /**
     * One instance serves every attached guard view. It writes straight into
     * fullRecordTask.location, the same array attachGuardIcon reads for the next initial position.
     */
    private class FullRecordLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                oldRight, int oldBottom) {
            // 记录视图在窗口中的位置，并延迟保存
            v.getLocationInWindow(fullRecordTask.location);
            scheduleFullRecordSave();
        }
    }

    /**
     * Same as the guard icon listener, but it feeds guideScanTask, whose array
     * attachQrCodeEntrance reads on the next attach.
     */
    private class QrCodeLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            v.getLocationInWindow(guideScanTask.location);
            scheduleGuideScanSave();
        }
    }

    /**
     * Removing the pending task before posting debounces the save. Layout changes less than 500 ms
     * apart, such as during a drag, restart the wait, so only the final position is written.
     */
    private void scheduleFullRecordSave() {
        // 保存数据
        HandlerUtils.removeCallbacks(fullRecordTask);
        HandlerUtils.postDelayed(fullRecordTask, LatestLocationTask.DELAY_MS);
    }

    /**
     * Same debounce, applied to the QR entrance store.
     */
    private void scheduleGuideScanSave() {
        // 保存数据
        HandlerUtils.removeCallbacks(guideScanTask);
        HandlerUtils.postDelayed(guideScanTask, LatestLocationTask.DELAY_MS);
    }

    /**
     * One instance per module: its location array is the live in-memory position, and run writes
     * it to that module's store.
     */
    private class LatestLocationTask implements Runnable {
        static final long DELAY_MS = 500L;

        private final String xKey = "latestLocX";
        private final String yKey = "latestLocY";

        private final KvStorage.Store kvStore;
        private final int[] location = new int[2];

        LatestLocationTask(String module) {
            kvStore = KvStorageProxy.getInstance().getStore(module);
            // -1 marks a coordinate that was never saved, which the attach methods treat as "use
            // the provider's offset".
            location[0] = kvStore.getInt(xKey, -1);
            location[1] = kvStore.getInt(yKey, -1);
        }

        @Override
        public void run() {
            // Reads the shared array when the task runs, so the values saved are whatever the last
            // layout change left there, not the values at post time.
            int[] loc = location;
            LoggerFacade.getInstance().info("fullRecordModuleImpl -> UpdateLatestLocTask updateLoc: x = " + loc[0],
                    ", y = " + loc[1]);

            // X and Y are written through two separate edit and commit calls rather than one
            // combined edit.
            kvStore.edit().putInt(xKey, loc[0]).commit(null);
            kvStore.edit().putInt(yKey, loc[1]).commit(null);
        }
    }

    public static final class LocationProvider {

        /**
         * These values equal the ViewGroup.LayoutParams size constants, which is why MATCH_PARENT
         * also serves directly as a layout size in the attach methods.
         */
        public static final int MATCH_PARENT = -1;

        public static final int WRAP_CONTENT = -2;

        public static class Builder {

            private int gravity = Gravity.END | Gravity.BOTTOM;

            private int offsetX;

            private int offsetY;

            /**
             * Stays 0 unless setOffset is called. Any mode other than MATCH_PARENT makes attach
             * ignore the saved position.
             */
            private int mode;

            private Rect activeRegion;

            /**
             * has no effect now, replace it by {@link #setOffset(int, int)}
             *
             * @param gravity the offset's position gravity
             * @return builder
             */
            @Deprecated
            public Builder setGravity(int gravity) {
                this.gravity = gravity;
                return this;
            }

            public Builder setOffset(@IntRange(from = 0, to = Integer.MAX_VALUE) int x,
                                     @IntRange(from = 0, to = Integer.MAX_VALUE) int y) {
                // The two-argument form always selects MATCH_PARENT, so the saved position is
                // preferred.
                return setOffset(x, y, MATCH_PARENT);
            }

            public Builder setOffset(@IntRange(from = 0, to = Integer.MAX_VALUE) int x,
                                     @IntRange(from = 0, to = Integer.MAX_VALUE) int y, int mode) {
                this.offsetX = x;
                this.offsetY = y;
                this.mode = mode;
                return this;
            }

            public Builder setActiveRegion(@NonNull Rect region) {
                activeRegion = region;
                return this;
            }

            public Builder setDefaultActiveRegion() {
                int margin = DriverApplication.getInstance().getResources().getDimensionPixelSize(R.dimen
                        .tip_record_guard_icon_margin_right);
                // Example: screen width 1080 and margin 24 give a region from x 24 to x 1056,
                // spanning the full screen height.
                return setActiveRegion(new Rect(margin, 0, ScreenUtils.getScreenWidth() - margin, ScreenUtils
                        .getScreenHeight()));
            }

            public LocationProvider build() {
                // Requires a region to be set first, through setActiveRegion or
                // setDefaultActiveRegion.
                assert activeRegion != null;
                return new LocationProvider(gravity, offsetX, offsetY, mode, activeRegion);
            }
        }

        private int mGravity;

        private int mX;

        private int mY;

        private int mMode;

        private Rect mActiveRegion;

        private LocationProvider(int gravity, int x, int y, int mode, Rect region) {
            mGravity = gravity;
            mX = x;
            mY = y;
            mMode = mode;
            // The Rect is kept by reference, so the status-bar change attach makes to its top
            // shows through getActiveRegion.
            mActiveRegion = region;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface LocationGravity {
        }

        public int getGravity() {
            return mGravity;
        }

        public int getOffsetX() {
            return mX;
        }

        public int getOffsetY() {
            return mY;
        }

        public int getMode() {
            return mMode;
        }

        public Rect getActiveRegion() {
            return mActiveRegion;
        }

        @Override
        public String toString() {
            return "LocationProvider{" +
                    "mGravity=" + mGravity +
                    ", mX=" + mX +
                    ", mY=" + mY +
                    ", mMode=" + mMode +
                    ", mActiveRegion=" + mActiveRegion +
                    '}';
        }
    }

}
