/*
 * Handles splash ad results for SplashActivity by working directly on its package-private views
 * and jumpRunnable. A loaded ad restarts the 3000 ms countdown so the ad gets its full display
 * time. It then shows the bitmap in place of the default image and app name and makes the image
 * clickable. A failure skips the wait and posts the jump at once.
 */
package com.peltelin.driver.gsui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.peltelin.driver.gsui.splash.SplashManager;
import com.peltelin.driver.nmodel.NSplashResponse;
import com.peltelin.driver.util.HandlerUtils;

/**
 * Splash广告状态监听
 */
class SplashAdListener implements SplashManager.OnSplashListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashReady(@NonNull final NSplashResponse.Entity entity, @NonNull Bitmap bitmap) {
        // 隐藏默认启动图片UI，尽可能避免UI发生变化
        HandlerUtils.removeCallbacks(activity.jumpRunnable);
        HandlerUtils.postDelayed(activity.jumpRunnable, 3000L);
        activity.adImageView.setImageBitmap(bitmap);
        activity.displayImageView.setVisibility(View.GONE);
        activity.appNameView.setVisibility(View.GONE);
        activity.adImageView.setVisibility(View.VISIBLE);

        if (entity == null) {
            return;
        }
        activity.adImageView.setOnClickListener(new SplashAdClickListener(this, entity));
    }

    @Override
    public void onNoSplash() {
        // 加载图片失败或拉取广告配置失败，直接跳转首页
        HandlerUtils.removeCallbacks(activity.jumpRunnable);
        // Removing first keeps the jump from running twice: once now and again when the original
        // delay expires.
        HandlerUtils.post(activity.jumpRunnable);
    }
}
