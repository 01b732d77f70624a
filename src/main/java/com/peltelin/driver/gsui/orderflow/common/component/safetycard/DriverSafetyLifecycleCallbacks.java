/*
 * Activity lifecycle callbacks that add and remove floating views through GuardIconAttachHelper.
 * Only creation and destruction do any work: every activity gets the guard icon unless it is
 * excluded, and OrderServingActivity gets the QR code entrance instead. Create and destroy use the
 * same two checks, so each attach is matched by a detach for the same activity.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.peltelin.driver.gsui.SplashActivity;
import com.peltelin.driver.gsui.main.StartActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.statedetected.StateDetectActivity;
import com.peltelin.driver.login.view.ValidateIdCardActivity;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.webview.WebviewActivity;

/**
 * 生命周期监控 添加/删除悬浮 view
 */
@SuppressWarnings("WeakerAccess")
class DriverSafetyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final GuardIconAttachHelper helper;

    DriverSafetyLifecycleCallbacks(GuardIconAttachHelper helper) {

        this.helper = helper;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        handleCreated(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        handleDestroyed(activity);
    }


    private void handleCreated(Activity activity) {
        // The null check comes first; activities that pass the exclusion test get the guard icon.
        if (activity != null && !isExcludedActivity(activity)) {
            helper.attachGuardIcon(activity);
        }
        //onRide 的时候添加扫码实体按钮
        if (activity != null && isOrderServingActivity(activity)) {
            helper.attachQrCodeEntrance(activity);
        }
    }

    private void handleDestroyed(Activity activity) {
        // Mirrors handleCreated with the same predicate, so an icon is removed only from
        // activities that received one.
        if (activity != null && !isExcludedActivity(activity)) {
            helper.detachGuardIcon(activity);
        }
        //onRide 的时候移除扫码实体按钮
        if (activity != null && isOrderServingActivity(activity)) {
            helper.detachQrCodeEntrance(activity);
        }
    }

    /**
     * 不需要添加 SOS 按钮的 Activity
     */
    private boolean isExcludedActivity(Activity activity) {
        // Anything that is not a BaseRawActivity is excluded too, so only the app's own screens
        // minus this list get the icon.
        return activity instanceof OrderServingActivity
                || !(activity instanceof BaseRawActivity)
                || activity instanceof StartActivity
                || activity instanceof SplashActivity
                || activity instanceof ValidateIdCardActivity
                || activity instanceof WebviewActivity
                || activity instanceof StateDetectActivity;
    }

    /**
     * onRide 的时候展示二维码按钮
     */
    private boolean isOrderServingActivity(Activity activity) {
        return activity instanceof OrderServingActivity;
    }

}
