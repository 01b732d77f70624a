/*
 * Base activity that wraps each subclass's content in a generated layout and keeps a shared,
 * process-wide list of live instances. `setContentView` sends inflated or supplied views through
 * `wrapContent`, which may add a status-bar strip, a `TitleBar` and a top shadow, based on
 * `useDefaultLayout`, `showShadow` and `statusBarStyle`. Those fields must be set before
 * `setContentView` runs, because the wrapping happens only once. Instances are added to
 * `activityStack` in `onCreate` and removed in `finish` or `onDestroy`. Static lookups scan that
 * list to find the topmost activity or one whose component matches a router intent. Lifecycle
 * callbacks log state and track the paused flag, and helper methods delegate loading dialogs to
 * `ProgressDialogManager`.
 */
package com.peltelin.driver.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.assistantwindow.AssistantWindowManager;
import com.peltelin.driver.broadorder.BroadOrderPolicy;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.sdk.app.ActivityRouterProxy;
import com.peltelin.driver.sdk.util.PermissionDialogManager;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.SdkUtils;
import com.peltelin.driver.sdk.widget.titlebar.TitleBar;
import com.peltelin.driver.util.ActivityUtils;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public abstract class BaseRawActivity extends FragmentActivity {
    /**
     * Delay passed to `ProgressDialogManager` when a caller gives none; for example,
     * `showOverlay()` ends in `showProgressDialog(false, 0, false, 25)`.
     */
    private static final int DEFAULT_DELAY_SECONDS = 25;

    /**
     * The two style values use distinct bits (binary 010 and 100), so they can be OR-ed together
     * and tested separately.
     */
    public static final int STYLE_BOTTOM = 0x02;
    public static final int STYLE_TOP = 0x04;

    /**
     * Shared by every instance in the process and ordered by creation, so the last element is the
     * most recently created live activity. Iteration elsewhere relies on this order.
     */
    protected static final List<BaseRawActivity> activityStack = Collections.synchronizedList(new ArrayList<>());

    /**
     * Decides whether the back key reaches the framework; `readGoBackExtra` refreshes it from each
     * incoming intent.
     */
    protected boolean goBackOnBack = true;
    private boolean paused = false;

    /**
     * Computed per instance from the runtime subclass, so logs name the concrete activity rather
     * than this base class.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * Read inside `wrapContent`, so a subclass must change it before calling `setContentView` for
     * the change to take effect.
     */
    protected boolean useDefaultLayout = true;
    protected TitleBar titleBar;
    protected View contentView;
    protected LinearLayout rootLayout;

    /**
     * A private constructor means instances come only from `createDefault` or a `Builder`, and the
     * `Builder` must be seeded from an existing config.
     */
    public static class ActivityConfig {
        private boolean enabled;
        private boolean visible;

        private ActivityConfig() {

        }

        public static class Builder {
            private boolean enabled;
            private boolean visible;

            public Builder(ActivityConfig config) {
                this.enabled = config.enabled;
                this.visible = config.visible;
            }

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder setVisible(boolean visible) {
                this.visible = visible;
                return this;
            }

            public ActivityConfig build() {
                ActivityConfig config = new ActivityConfig();
                config.enabled = enabled;
                config.visible = visible;
                return config;
            }
        }

        /**
         * Both flags true; an unseeded instance would have both false, so this is the starting
         * point for builders.
         */
        public static ActivityConfig createDefault() {
            ActivityConfig ac = new ActivityConfig();
            ac.enabled = true;
            ac.visible = true;
            return ac;
        }
    }

    /**
     * Describes the optional strip drawn behind the system status bar. Nothing is drawn unless
     * both `enabled` and `showBar` are true and `StatusBarUtil` reports support.
     */
    public static class StatusBarStyle {

        private boolean enabled;
        private boolean lightStatusIcon;
        private boolean showBar;
        private GradientDrawable background;
        private @ColorRes @DrawableRes int backgroundRes;
        private boolean collapsed;

        private StatusBarStyle() {

        }

        /**
         * Disabled by default with a white colour resource and no drawable, so a default style
         * adds no views.
         */
        public static StatusBarStyle createDefault() {
            StatusBarStyle sb = new StatusBarStyle();
            sb.enabled = false;
            sb.showBar = false;
            sb.lightStatusIcon = false;
            sb.backgroundRes = android.R.color.white;
            sb.collapsed = false;
            return sb;
        }

        public static class Builder {
            boolean enabled;
            boolean lightStatusIcon;
            boolean showBar;
            GradientDrawable background;
            @ColorRes
            @DrawableRes
            int backgroundRes;
            boolean collapsed;

            /**
             * Starts from `createDefault()`, so any field not set explicitly keeps the disabled,
             * white default.
             */
            public Builder() {
                this(StatusBarStyle.createDefault());
            }

            /**
             * Copies every field, including the shared `GradientDrawable` reference, so a style
             * can be tweaked without changing the original's scalar fields.
             */
            public Builder(StatusBarStyle style) {
                enabled = style.enabled;
                lightStatusIcon = style.lightStatusIcon;
                showBar = style.showBar;
                backgroundRes = style.backgroundRes;
                background = style.background;
                collapsed = style.collapsed;
            }

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder setLightStatusIcon(boolean lightStatusIcon) {
                this.lightStatusIcon = lightStatusIcon;
                return this;
            }

            public Builder setShowBar(boolean showBar) {
                this.showBar = showBar;
                return this;
            }
            /**
             * When set, the non-default layout path gives the strip a height of 1 instead of
             * status-bar padding.
             */
            public Builder setCollapsed(boolean collapsed) {
                this.collapsed = collapsed;
                return this;
            }

            public Builder setBackgroundRes(int res) {
                backgroundRes = res;
                return this;
            }

            /**
             * In `addStatusBarView` a non-null drawable takes precedence over `backgroundRes`. The
             * non-default path in `wrapContent` uses only `backgroundRes`.
             */
            public Builder setBackground(GradientDrawable background) {
                this.background = background;
                return this;
            }

            public StatusBarStyle build() {
                StatusBarStyle style = new StatusBarStyle();
                style.enabled = enabled;
                style.lightStatusIcon = lightStatusIcon;
                style.showBar = showBar;
                style.backgroundRes = backgroundRes;
                style.background = background;
                style.collapsed = collapsed;
                return style;
            }
        }
    }

    protected StatusBarStyle statusBarStyle;

    protected View shadowView;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    protected boolean showShadow = true;

    /**
     * The no-arg constructor binds the handler to the looper of the thread that constructs the
     * activity.
     */
    protected Handler handler = new Handler();

    /**
     * Created once per instance with a reference to this activity and exposed through
     * `getPendingRunnable()`.
     */
    private Runnable pendingRunnable = new DeferredActivityTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before `handleIntent` and logging so static lookups can see the activity as
        // soon as creation starts.
        activityStack.add(this);
        handleIntent(getIntent());
        LoggerFacade.getInstance().info(logTag, "  >> onCreate");
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onCreate hashcode = " + this.hashCode());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent because the view is re-parented by `wrapContent`. Layout params
        // from the XML root are therefore not applied against a parent here.
        View v = getLayoutInflater().inflate(layoutResID, null);
        this.contentView = v;
        // Routes through the overridden `setContentView(View)` so resource-based layouts get the
        // same wrapping.
        setContentView(v);
    }

    @Override
    public void setContentView(View view) {
        // The framework receives the wrapper, not the subclass view. The `contentView` field is
        // set only on the layout-id path.
        View contentView = wrapContent(view);
        super.setContentView(contentView);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in the activity, including the shadow height in `wrapContent`,
        // passes through `ActivityUtils.adjustResources`.
        return ActivityUtils.adjustResources(super.getResources());
    }

    /**
     * Returns either the original view or a new parent that contains it. With `useDefaultLayout`
     * the vertical order is optional status strip, `TitleBar`, then content, with the shadow
     * overlaid on the content's top edge.
     */
    private View wrapContent(View content) {
        View result = content;
        if (useDefaultLayout) {
            LinearLayout root = new LinearLayout(content.getContext());
            result = root;
            root.setOrientation(LinearLayout.VERTICAL);
            // Must be assigned before `addStatusBarView`, which does nothing while `rootLayout` is
            // null.
            this.rootLayout = root;
            addStatusBarView();

            TitleBar titleBar = new TitleBar(content.getContext());
            root.addView(titleBar);
            this.titleBar = titleBar;

            // The `FrameLayout` stacks the shadow view over the content's top edge instead of
            // pushing the content down. `shadowView` is left null when shadows are off, which
            // makes the fade methods no-ops.
            if (showShadow) {
                FrameLayout container = new FrameLayout(content.getContext());
                container.addView(content, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

                View view = new View(content.getContext());
                view.setBackgroundResource(R.drawable.gradient_shadow_top_2_bottom);
                container.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._11)));
                shadowView = view;

                root.addView(container, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            } else {
                // A `FrameLayout.LayoutParams` is passed to a `LinearLayout` parent here; it still
                // carries `MATCH_PARENT` for both width and height.
                root.addView(content, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            }
        } else {
            // Without the default layout, content is wrapped only when the style is enabled,
            // supported and `showBar` is set. In every other case the original view is returned
            // unchanged.
            if (statusBarStyle != null && statusBarStyle.enabled) {
                if (StatusBarUtil.isSupported()) {
                    StatusBarUtil.setLightStatusBar(this, statusBarStyle.lightStatusIcon);
                    if (statusBarStyle.showBar) {
                        LinearLayout container = new LinearLayout(content.getContext());
                        result = container;

                        container.setOrientation(LinearLayout.VERTICAL);
                        View statusBarView = new View(content.getContext());
                        statusBarView.setBackgroundResource(statusBarStyle.backgroundRes);
                        container.addView(statusBarView, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        if (statusBarStyle.collapsed) {
                            // The params exist because `addView` has just attached them. Changing
                            // `height` to 1 collapses the strip to one pixel without another
                            // layout call.
                            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                            layoutParams.height = 1;
                        } else {
                            StatusBarUtil.addStatusBarPadding(statusBarView);
                        }

                        container.addView(content, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Inserts the strip at index 0 so it sits above any child already in `rootLayout`.
     * `addStatusBarPadding` is called after the view is attached.
     */
    @SuppressLint("NewApi")
    protected void addStatusBarView() {
        if (rootLayout != null) {
            View statusBarView;
            if (statusBarStyle != null && statusBarStyle.enabled) {
                if (StatusBarUtil.isSupported()) {
                    StatusBarUtil.setLightStatusBar(this, statusBarStyle.lightStatusIcon);
                    if (statusBarStyle.showBar) {
                        statusBarView = new View(this);
                        if (statusBarStyle.background != null) {
                            statusBarView.setBackground(statusBarStyle.background);
                        } else {
                            statusBarView.setBackgroundResource(statusBarStyle.backgroundRes);
                        }
                        rootLayout.addView(statusBarView, 0, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        StatusBarUtil.addStatusBarPadding(statusBarView);
                    }
                }
            }
        }
    }

    /**
     * The animation is loaded once and reused. `clearAnimation` cancels any running fade-out
     * first, and `setFillAfter` keeps the faded-in state after the animation ends. The
     * non-animated path only changes visibility.
     */
    public void fadeInShadow(boolean animate) {
        if (shadowView == null) {
            return;
        }
        if (animate) {
            if (fadeInAnimation == null) {
                fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setAnimationListener(new AnimationShowListener(this));
            }
            shadowView.clearAnimation();
            shadowView.startAnimation(fadeInAnimation);
        } else {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors `fadeInShadow`. With animation, visibility handling is left to the
     * `AnimationHideListener`; without it, the shadow is set to `GONE` at once.
     */
    public void fadeOutShadow(boolean animate) {
        if (shadowView == null) {
            return;
        }
        if (animate) {
            if (fadeOutAnimation == null) {
                fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
                fadeOutAnimation.setFillAfter(true);
                fadeOutAnimation.setAnimationListener(new AnimationHideListener(this));
            }
            shadowView.clearAnimation();
            shadowView.startAnimation(fadeOutAnimation);
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LoggerFacade.getInstance().info(logTag, "onNewIntent");
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onNewIntent");
        super.onNewIntent(intent);
        // Reapplies intent handling, so a reused instance picks up a new `params_go_back` value.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after `super.onResume()` and set in `onPause`, so `isPaused()` reports whether
        // the activity is between those two callbacks.
        paused = false;
        if (BroadOrderPolicy.getInstance().isBlockingActivity(this)) {
            CollectLocationInfoManager.getInstance().isRunning();
        }
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onResume hashcode = " + this.hashCode());
    }

    // Drops the saved fragment state so fragments are not restored.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment key is removed from the bundle (and from the saved-state registry's bundle,
        // where androidx keeps it), and any exception from the removal is swallowed.
        if (outState != null) {
            try {
                outState.remove("android:support:fragments");
                Bundle registryState = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                if (registryState != null) {
                    registryState.remove("android:support:fragments");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onPause hashcode = " + this.hashCode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onStart hashcode = " + this.hashCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records 1 or 0 depending on overlay permission, and only when
        // `SdkUtils.isSupported(null)` is false.
        if (!SdkUtils.isSupported(null)) {
            if (AssistantWindowManager.getInstance().hasOverlayPermission()) {
                ClickTracker.track(1);
            } else {
                ClickTracker.track(0);
            }
        }
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onStop hashcode = " + this.hashCode());
    }

    @Override
    public void finish() {
        LoggerFacade.getInstance().info(logTag, " >>>  finish");
        super.finish();
        // Removal happens at finish time, so `getTopActivity` stops returning a finishing activity
        // before `onDestroy`. The second removal in `onDestroy` simply finds nothing.
        activityStack.remove(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before `super.onDestroy()` so the list never holds an instance that has finished
        // destroying.
        activityStack.remove(this);
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onDestroy hashcode = " + this.hashCode());
        super.onDestroy();
        // Dropped after the framework teardown so the inflated hierarchy is no longer referenced
        // by this instance.
        contentView = null;
    }

    private void handleIntent(Intent intent) {
        readGoBackExtra(intent);
    }

    private void readGoBackExtra(Intent intent) {
        if (intent != null) {
            try {
                // Defaults to true when the extra is missing. Exceptions from reading the extras
                // are ignored and leave the previous value in place.
                goBackOnBack = intent.getBooleanExtra("params_go_back", true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Always returns true, whether or not the framework back handling ran. Exceptions thrown by
     * `super.onBackPressed()` are swallowed.
     */
    protected boolean handleBack() {
        if (goBackOnBack) {
            try {
                super.onBackPressed();
            } catch (Exception e) {

            }
        }
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Walks from the newest entry to the oldest and skips any activity `ActivityRouterProxy` classifies as the
     * start activity. It returns null when the list is empty or holds only such activities.
     */
    public static BaseRawActivity getTopActivity() {
        if (!activityStack.isEmpty()) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                BaseRawActivity activity = activityStack.get(i);
                if (ActivityRouterProxy.getInstance().isStartActivity(activity)) {
                    continue;
                }
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns the oldest stacked activity whose `ComponentName` equals the component of
     * `ActivityRouterProxy`'s login intent, or null if none matches.
     */
    public static Activity getMainActivity() {
        Activity activity = null;
        DriverApplication context = DriverApplication.getApplication();
        Intent mainIntent = ActivityRouterProxy.getInstance().createLoginIntent(context);
        if (!activityStack.isEmpty()) {
            for (BaseRawActivity a : activityStack) {
                if (new ComponentName(context, a.getClass()).equals(mainIntent.getComponent())) {
                    activity = a;
                    break;
                }
            }
        }
        return activity;
    }

    //行程结束单子页面
    public static Activity getTripEndActivity() {
        Activity activity = null;
        DriverApplication context = DriverApplication.getApplication();
        // Matching is by exact component equality, so a subclass of the target activity does not
        // match.
        Intent mainIntent = ActivityRouterProxy.getInstance().createTripEndIntent(context);
        if (!activityStack.isEmpty()) {
            for (BaseRawActivity a : activityStack) {
                if (new ComponentName(context, a.getClass()).equals(mainIntent.getComponent())) {
                    activity = a;
                    break;
                }
            }
        }
        return activity;
    }

    //服务中页面
    public static Activity getOrderServingActivity() {
        // Same scan as the other lookups, matched against the component of `createSettingsIntent`.
        Activity  activity = null;
        DriverApplication context = DriverApplication.getApplication();
        Intent mainIntent = ActivityRouterProxy.getInstance().createSettingsIntent(context);
        if (!activityStack.isEmpty()) {
            for (BaseRawActivity a : activityStack) {
                if (new ComponentName(context, a.getClass()).equals(mainIntent.getComponent())) {
                    activity = a;
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * Non-cancelable loading with no default image and the 25-second default delay.
     */
    protected void showLoading(int backgroundColorRes) {
        showLoading(backgroundColorRes, false);
    }

    protected void showLoading(int backgroundColorRes, boolean defaultImage) {
        showProgressDialog(false, backgroundColorRes, defaultImage, DEFAULT_DELAY_SECONDS);
    }

    protected void showLoading(int backgroundColorRes, boolean defaultImage, int delaySeconds) {
        showProgressDialog(false, backgroundColorRes, defaultImage, delaySeconds);
    }

    protected void showProgressDialog(boolean cancelable, int backgroundColorRes, boolean defaultImage) {
        showProgressDialog(cancelable, backgroundColorRes, defaultImage, DEFAULT_DELAY_SECONDS);
    }

    protected void showProgressDialog(boolean cancelable, int backgroundColorRes, boolean defaultImage, int delaySeconds) {
        ProgressDialogManager.getInstance().showProgress(this, cancelable, backgroundColorRes, defaultImage, delaySeconds);
    }

    /**
     * Uses `ProgressDialogManager.showMessage` rather than `showProgress`, and is public, unlike
     * the `showProgressDialog` family.
     */
    public void showLoadingDialog(boolean cancelable, int backgroundColorRes, boolean defaultImage, int delaySeconds) {
        ProgressDialogManager.getInstance().showMessage(this, cancelable, backgroundColorRes, defaultImage, delaySeconds);
    }

    public void showOverlay() {
        showLoading(0);
    }

    public void dismissOverlay() {
        ProgressDialogManager.getInstance().dismiss();
    }

    /**
     * Returns the same instance every time, so callers can post it to and remove it from a handler
     * by identity.
     */
    public Runnable getPendingRunnable() {
        return pendingRunnable;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog is dismissed for every result, whatever the `requestCode` or grant
        // outcome.
        PermissionDialogManager.getInstance().dismiss();

    }

    /**
     * Public non-final hooks with fixed defaults, which subclasses may override.
     */
    public boolean shouldUseTitleBar() {
        return false;
    }

    public void onLayoutReady() {

    }

    public boolean shouldShowShadow() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }
}
