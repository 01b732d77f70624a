/*
 * Shows the launch screen and then forwards to the Intent passed in the "targetIntent" extra.
 * onCreate schedules SplashTimeoutRunnable 3000 ms ahead and registers a SplashAdListener. A
 * loaded ad restarts that timer and replaces the default image with the ad. A failed ad runs the
 * jump at once. Tapping an ad with a redirect URL opens it in the web container instead. Leaving
 * by any of these paths removes the pending runnable, and onDestroy removes it too.
 */
package com.peltelin.driver.gsui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.annotation.FilterPolicy;
import com.peltelin.driver.broadorder.annotation.OrderFilteringPolicy;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.splash.SplashManager;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.HandlerUtils;

/**
 * Splash启动屏
 */
@FilterPolicy(OrderFilteringPolicy.DISCARD)
public class SplashActivity extends RawActivity {

    private static final long SPLASH_DELAY_MILLIS = 3000;

    public static final String TARGET_INTENT_EXTRA = "targetIntent";

    /**
     * Created once in the constructor, so every postDelayed and removeCallbacks call, including
     * those in SplashAdListener, refers to the same object; a fresh instance could not be removed.
     */
    Runnable jumpRunnable;

    Intent targetIntent;

    ImageView adImageView;
    ImageView displayImageView;
    View appNameView;

    public SplashActivity() {
        jumpRunnable = new SplashTimeoutRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultLayout = false;
        setContentView(R.layout.activity_splash);
        targetIntent = getIntent().getParcelableExtra(TARGET_INTENT_EXTRA);
        // The timer starts before the ad listener is registered, so the 3 s fallback still fires
        // if no ad callback ever arrives.
        HandlerUtils.postDelayed(jumpRunnable, SPLASH_DELAY_MILLIS);
        adImageView = findViewById(R.id.ad_img);
        displayImageView = findViewById(R.id.iv_display);
        appNameView = findViewById(R.id.app_name);
        registerAdListener();
    }

    /**
     * 注册启动屏广告图监听器
     */
    private void registerAdListener() {
        SplashManager.getInstance().requestSplash(new SplashAdListener(this));
    }

    /**
     * 跳转到WebView容器页面
     */
    void navigateTo(String title, String url) {
        // Cancels the pending timeout first so the target screen is not started on top of the web
        // page.
        SplashManager.getInstance().release();
        HandlerUtils.removeCallbacks(jumpRunnable);
        Config config = new Config.Builder().setTitle(title).build();
        WebviewLauncher.launch(this, url, config);
        finish();
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时，移除未执行的任务
        HandlerUtils.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // SplashActivity不允许用户返回。
    }

    /**
     * @param activity
     * @param targetIntent 启动Activity后跳转的传递的意图
     */
    public static void start(@NonNull Activity activity, @Nullable Intent targetIntent) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(TARGET_INTENT_EXTRA, targetIntent);
        activity.startActivity(intent);
    }
}
