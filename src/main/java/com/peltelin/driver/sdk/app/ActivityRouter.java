package com.peltelin.driver.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面相关
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface ActivityRouter {

    Intent createLoginIntent(Context context);

    boolean isLoginActivity(Activity activity);

    Intent createSettingsIntent(Context context);

    boolean isSettingsActivity(Activity activity);

    Intent createTripEndIntent(Context context);

    boolean isStartActivity(Activity activity);
}
