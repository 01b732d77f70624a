/*
 * Routes each launch of the app. Without privacy consent it hands off to LauncherActivity, without
 * GPS it shows a dialog that exits the app, and a login extra in the intent goes straight to the
 * login flow. Otherwise it saves the launch intent for NavBackManager and initialises modules. A
 * logged-out user is asked for consent and login, while a logged-in user has the intent's extras
 * and data forwarded to MainActivity through SplashActivity. If another activity is already on top
 * and the user is logged in, it only inspects the push payload and finishes.
 */
package com.peltelin.driver.gsui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.annotation.FilterPolicy;
import com.peltelin.driver.broadorder.annotation.OrderFilteringPolicy;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.SplashActivity;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.privacy.PrivacyProtocolManager;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.LauncherActivity;
import com.peltelin.driver.sdk.task.TaskScheduler;
import com.peltelin.driver.sdk.util.ActivityHelper;
import com.peltelin.driver.sdk.util.DeviceUtil;
import com.peltelin.driver.sdk.util.NavBackManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;
import com.peltelin.driver.util.HandlerUtils;

/**
 * 启动Activity
 */
@FilterPolicy(OrderFilteringPolicy.DISCARD)
public class StartActivity extends RawActivity {

    private static final int REQUEST_CODE = 0x30;
    private static final int INTENT_DELAY_MS = 5000;
    private ImConfig configStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoggerFacade.getInstance().info("-------------StartActivity onCreate---------------");

        useDefaultLayout = false;
        setContentView(R.layout.activity_start);

        // Consent is checked first, so nothing else runs before the user agrees, including saving
        // the intent or opening storage.
        if (shouldSplashLauncher()) {
            Log.i("DialogController", "shouldLauncher");
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
            return;
        }

        saveLaunchIntent();

        // Opening the setting_config store runs through TaskScheduler rather than inline in
        // onCreate.
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KvStorageProxy.getInstance().getStore("setting_config");
            }
        });

        // Returning here leaves this activity open behind the GPS dialog; both dialog buttons exit
        // the app.
        if (!DeviceUtil.isGpsEnabled(this)) {
            showNoGpsDialog();
            return;
        }

        // Only a logged-out user has the intent checked for a register-from-passenger hand-off.
        if (!DriverLoginHelper.getInstance().isLoggedIn()) {
            DriverLoginHelper.getInstance().handleRegisterFromPassenger(getIntent());
        }

        String intentData = DriverLoginHelper.getInstance().getTaxiTransferExtra(getIntent());
        boolean handlerIntentData = !StringUtils.isEmpty(intentData);
        // A non-empty login extra overrides every later route: an existing session is first
        // restored with null, then login is launched with this intent.
        if (handlerIntentData) {
            if (DriverLoginHelper.getInstance().isLoggedIn()) {
                DriverLoginHelper.getInstance().onLogout(null);
            }
            DriverLoginHelper.getInstance().handleTaxiTransfer(getIntent(), this);
            return;
        }

        // A non-null top activity means the app's UI is already running, so a logged-in user is
        // not relaunched; a logged-out user falls through to the login path below.
        BaseRawActivity topActivity = getTopActivity();
        if (topActivity != null) {
            try {
                if (DriverLoginHelper.getInstance().isLoggedIn()) {
                    handleThirdPush(null);
                    finish();
                    return;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        configStore = ImConfig.getInstance();
        configStore.putString("guide_version", null);
        DriverApplication.getInstance().initModules();

        ActivityHelper.prepare(this);
        if (!DriverLoginHelper.getInstance().isLoggedIn()) {
            PrivacyProtocolManager.instance.showDialog();
            // returnToLogin runs only when no activity is on top and the login task is not already
            // foremost, so an existing login screen is not opened twice.
            if (topActivity == null && !DriverLoginHelper.getInstance().isTopOfLoginTask(AppHelper.getContext())) {
                DriverLoginHelper.getInstance().returnToLogin();
            }
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            Intent intent = getIntent();
            // 传递所有的extra给MainActivity
            mainIntent.putExtras(intent);
            // The data URI is copied separately because putExtras carries only the extras.
            mainIntent.setData(intent.getData());
            SplashActivity.start(this, mainIntent);
        }
        // Location updates resume before finishing, on both the logged-in and the logged-out path.
        LocationServiceProxy.getInstance().start();
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerFacade.getInstance().info("-------------StartActivity onResume---------------");

    }

    /**
     * 系统GPS关闭后，弹窗提示用户开启GPS
     */
    private void showNoGpsDialog() {
        // Declared final so both callbacks can dismiss it after calling exitApp.
        final ConfirmDialog dialog = new ConfirmDialog(StartActivity.this);
        dialog.show(getString(R.string.tip_no_gps), null, new DialogCallback() {

            @Override
            public void submit() {
                exitApp();
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                exitApp();
                dialog.dismiss();
            }
        });
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleThirdPush(intent);
    }

    private void scheduleIntentHandling() {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleThirdPush(null);
            }
        }, INTENT_DELAY_MS);
    }

    /**
     * A null argument falls back to the launching intent. A missing intent, missing extras or an
     * empty payload string is each logged under doThirdPush.
     */
    private void handleThirdPush(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String data = bundle.getString("payload");
                if (StringUtils.isEmpty(data)) {
                    LoggerFacade.getInstance().info("doThirdPush"
                            , "data： is null");
                }
            } else {
                LoggerFacade.getInstance().info("doThirdPush"
                        , "bundle： is null");
            }
        } else {
            LoggerFacade.getInstance().info("doThirdPush"
                    , "intent： is null");
        }
    }

    /**
     * MainActivity没启动，保存intent
     */
    private void saveLaunchIntent() {
        // With nothing on top, the launch intent is always saved. With an activity already
        // running, only an intent that carries a data URI replaces what NavBackManager holds.
        if (getTopActivity() == null) {
            NavBackManager.getInstance().reset();
            NavBackManager.getInstance().parseIntent(getIntent());
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                NavBackManager.getInstance().reset();
                NavBackManager.getInstance().parseIntent(getIntent());
            }
        }
    }



    /**
     * True while the privacy terms are not agreed, which makes onCreate hand off to
     * LauncherActivity.
     */
    public boolean shouldSplashLauncher() {
        Log.i("shouldSplashLauncher", "" + PrivacyProtocolManager.instance.isAgreed());
        return !PrivacyProtocolManager.instance.isAgreed();
    }

}
