/*
 * Account and security settings screen with rows for driver info, password, phone change and
 * account cancellation. Three rows are shown only when CommonParams has a non-empty URL for them,
 * while the password row always shows. All four rows send clicks to onClick, which branches on
 * view id. Web rows open the configured URL in a webview, and the password row hands off to
 * DriverLoginHelper. The static start methods launch the screen from any context.
 */
package com.peltelin.driver.gsui.more.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.CommonParams;

public class AccountSafetyActivity extends RawActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_account_safety_layout);
        setupItems();
    }

    private void setupItems() {
        titleBar.setTitleHasBack(getString(R.string.driver_settings_account_safety), new AccountSafetyFinishListener(this));

        View driverInfoLayout = findViewById(R.id.driver_info_layout);
        // Visibility is decided once in onCreate, so a URL that appears later does not show the
        // row until the screen is recreated.
        if (StringUtils.isEmpty(CommonParams.getParam("driver_info_url"))) {
            driverInfoLayout.setVisibility(View.GONE);
        } else {
            driverInfoLayout.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the row is hidden, but a GONE view receives no taps.
        driverInfoLayout.setOnClickListener(this);

        View passwdLayout = findViewById(R.id.passwd_info_layout);
        passwdLayout.setOnClickListener(this);

        View modifyPhoneLayout = findViewById(R.id.modify_phone_layout);
        if (StringUtils.isEmpty(CommonParams.getParam("driver_change_phone_url"))) {
            modifyPhoneLayout.setVisibility(View.GONE);
        } else {
            modifyPhoneLayout.setVisibility(View.VISIBLE);
        }
        modifyPhoneLayout.setOnClickListener(this);

        View driverCancellationLayout = findViewById(R.id.account_cancellation_layout);
        if (StringUtils.isEmpty(CommonParams.getParam("driver_log_off_url"))) {
            driverCancellationLayout.setVisibility(View.GONE);
        } else {
            driverCancellationLayout.setVisibility(View.VISIBLE);
        }
        driverCancellationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.driver_info_layout) {
            // URLs are read again at click time rather than kept from setup.
            WebviewLauncher.launch(this, CommonParams.getParam("driver_info_url"));
        } else if (id == R.id.passwd_info_layout) {
            // Unlike the other rows, the password row opens no URL; it passes this activity to
            // DriverLoginHelper.onCreate.
            DriverLoginHelper.getInstance().onCreate(this);
        } else if (id == R.id.modify_phone_layout) {
            Config config = new Config.Builder().setTitle(getString(R.string.change_phone)).build();
            WebviewLauncher.launch(this, CommonParams.getParam("driver_change_phone_url"), config);

        } else if (id == R.id.account_cancellation_layout) {
            Config config = new Config.Builder().setTitle(getString(R.string.account_cancellation)).build();
            WebviewLauncher.launch(this, CommonParams.getParam("driver_log_off_url"), config);
        }
    }

    public static void start() {
        // Uses the top activity as the context; if that is null, the overload falls back to the
        // application context.
        start((Context) getTopActivity());
    }

    public static void start(Context context) {
        Context ctx = context == null ? AppHelper.getContext() : context;
        Intent intent = new Intent(ctx, AccountSafetyActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context, such as the application-context fallback.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
