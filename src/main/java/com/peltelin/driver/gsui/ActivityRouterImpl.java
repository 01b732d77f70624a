/*
 * Serves as the ActivityRouter service provider, classifying activities by runtime type and
 * building explicit Intents for fixed screens. A start screen is any StartActivity. No activity
 * ever counts as a login screen. A settings screen is any BaseRawActivity that is immersive or
 * shows a shadow. The factories map trip end to TripEndActivity, login to MainActivity and
 * settings to OrderServingActivity, all without extras or flags.
 */
package com.peltelin.driver.gsui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.main.StartActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.ActivityRouter;

@ServiceProvider(service = ActivityRouter.class)
public class ActivityRouterImpl implements ActivityRouter {

    public ActivityRouterImpl() {
    }

    @Override
    public boolean isStartActivity(Activity activity) {
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isLoginActivity(Activity activity) {
        return false;
    }

    @Override
    public boolean isSettingsActivity(Activity activity) {
        // The instanceof test runs first, so the casts below cannot throw ClassCastException.
        return activity instanceof BaseRawActivity
            && (((BaseRawActivity) activity).isImmersive()
            || ((BaseRawActivity) activity).shouldShowShadow());
    }

    @Override
    public Intent createTripEndIntent(Context context) {
        return new Intent(context, TripEndActivity.class);
    }

    @Override
    public Intent createLoginIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public Intent createSettingsIntent(Context context) {
        return new Intent(context, OrderServingActivity.class);
    }
}
