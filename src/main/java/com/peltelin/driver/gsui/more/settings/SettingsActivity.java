/*
 * Builds the settings screen and routes its taps: each row opens another screen, opens a web page
 * whose URL is read from CommonParams when tapped, or starts the logout flow. initViews wires the
 * listeners once from onCreate and hides rows whose URL key or feedback toggle is empty. onStart
 * syncs the floating-window switch with the current overlay permission every time the screen
 * becomes visible. The switch and the pending logout dialog sit in package-private fields so that
 * AssistantWindowCallback and LogoutDialogCallback can update them.
 */
package com.peltelin.driver.gsui.more.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.didi.sdk.foundation.core.toggle.api.ToggleService;
import com.peltelin.driver.R;
import com.peltelin.driver.assistantwindow.AssistantWindowManager;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.ntrack.TrackManager;
import com.peltelin.driver.ui.RideTextView;
import com.peltelin.driver.util.CommonParams;

/**
 * 选项设置
 */
@SuppressLint("GoogleAppIndexingApiWarning")
public class SettingsActivity extends RawActivity implements View.OnClickListener{

    private static final int REQUEST_CODE = 100;
    public static final String DRIVER_INFO_URL = "driver_info_url";
    private RideTextView privacyManageView;
    private RideTextView personalInfoListView;
    private RideTextView personalInfoShareListView;
    private RideTextView personalInfoDetailListView;
    private RideTextView serviceRuleView;
    private RideTextView tiredPolicyView;
    private RideTextView feedbackView;
    /**
     * Read once in initViews, defaulting to an empty string; onClick checks it again because the
     * row's listener is attached even when the row is hidden.
     */
    private String feedbackUrl;
    /**
     * Set only while the confirm dialog is showing. LogoutDialogCallback dismisses it and sets it
     * back to null, which keeps a second submit from logging out twice.
     */
    ConfirmDialog logoutDialog;
    /**
     * Only AssistantWindowCallback.onGranted selects this switch, and only toggleAssistantWindow
     * clears it.
     */
    ImageView switchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        initViews();
    }

    private void initViews() {
        titleBar.setTitleHasBack(getString(R.string.settings_title), new SettingsBackClickListener(this));
        findViewById(R.id.tv_driver_settings_account_safety).setOnClickListener(this);
        privacyManageView = findViewById(R.id.tv_privacy_manage);
        personalInfoListView = findViewById(R.id.tv_personal_info_list);
        personalInfoShareListView = findViewById(R.id.tv_personal_info_share_list);
        personalInfoDetailListView = findViewById(R.id.tv_personal_info_detail_list);
        serviceRuleView = findViewById(R.id.tv_settings_about_serve_rule);
        tiredPolicyView = findViewById(R.id.tv_driver_tired);

        //悬浮窗开关
        switchButton = findViewById(R.id.window_switch_button);
        switchButton.setOnClickListener(this);

        //系统通知管理
        findViewById(R.id.tv_notification_manager).setOnClickListener(this);

        findViewById(R.id.tv_about_me).setOnClickListener(this);
        // The long-press entry is attached only when AppHelper reports ready, and
        // DebugLongClickListener also requires debug mode before it starts anything.
        if (AppHelper.isReady()) {
            findViewById(R.id.tv_about_me).setOnLongClickListener(new DebugLongClickListener(this));
        }

        feedbackView = findViewById(R.id.tv_feedback);

        ToggleService.Toggle feedbackToggle = ToggleManager.getInstance()
                .getToggle("kqdriver_feedback_config");

        String feedbackTitle = feedbackToggle.getString("fb_title", "");
        feedbackUrl = feedbackToggle.getString("fb_url", "");

        // The row shows only when the toggle is on and both params are non-empty. For example,
        // with the toggle enabled and a title set but fb_url empty, the row stays hidden.
        if (!feedbackToggle.isEnabled() || StringUtils.isEmpty(feedbackTitle) || StringUtils.isEmpty(feedbackUrl)) {
            feedbackView.setVisibility(View.GONE);
        } else {
            feedbackView.setText(feedbackTitle);
            feedbackView.setVisibility(View.VISIBLE);
        }

        feedbackView.setOnClickListener(this);
        findViewById(R.id.logout_button).setOnClickListener(this);

        // Must come after the row views above are looked up, since it dereferences every one of
        // them.
        refreshEntries();
    }

    /**
     * Runs on every start, not only once, so the switch matches the overlay permission and the
     * driver's choice when the user comes back to this screen. With both, the switch is selected
     * through the registered callback; without them, the switch is cleared at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //页面开始 初始化开关状态
        toggleAssistantWindow(AssistantWindowManager.getInstance().canDrawOverlay(), false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_driver_settings_account_safety) {
            AccountSafetyActivity.start(this);
        } else if (id == R.id.window_switch_button) {
            // Acts on the opposite of the current permission. If drawing overlays is already
            // allowed, the switch is just cleared; otherwise a callback is registered that selects
            // the switch once permission is granted.
            toggleAssistantWindow(!AssistantWindowManager.getInstance().canDrawOverlay(), true);
        } else if (id == R.id.tv_privacy_manage) {
            // Each web row reads its URL again when tapped, while refreshEntries attaches the
            // listener only if the same key was non-empty at setup.
            WebviewLauncher.launch(this, CommonParams.getParam("personal_info_manager_url"));
        } else if (id == R.id.tv_personal_info_list) {
            WebviewLauncher.launch(this, CommonParams.getParam("personal_info_list_url"));
        } else if (id == R.id.tv_personal_info_share_list) {
            WebviewLauncher.launch(this, CommonParams.getParam("personal_info_share_list_url"));
        } else if (id == R.id.tv_personal_info_detail_list) {
            WebviewLauncher.launch(this, CommonParams.getParam("personal_info_detail_link"));
        } else if (id == R.id.tv_settings_about_serve_rule) {
            WebviewLauncher.launch(this, CommonParams.getParam("service_agreement_url"));
        } else if (id == R.id.tv_driver_tired) {
            WebviewLauncher.launch(this, CommonParams.getParam("tired_policy_url"));
        } else if (id == R.id.tv_notification_manager) {
            NotificationSettingsActivity.actionStart(this);
        } else if (id == R.id.tv_about_me) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.tv_feedback) {
            if (!StringUtils.isEmpty(feedbackUrl)) {
                WebviewLauncher.launch(this, feedbackUrl);
            }
        } else if (id == R.id.logout_button) {
            showLogoutDialog();
        }
    }

    /**
     * enable set to true does not select the switch directly. It registers an
     * AssistantWindowCallback whose onGranted does that, and a denial leaves the switch as it was.
     */
    private void toggleAssistantWindow(boolean enable, boolean check) {
        // A tap (check) keeps the driver's choice, so the switch stays as set when the screen comes back.
        if (check) {
            AssistantWindowManager.getInstance().setWindowEnabled(enable);
        }
        if (enable) {
            AssistantWindowManager.getInstance().addCallback(new AssistantWindowCallback(this));
        } else {
            switchButton.setSelected(false);
        }
    }

    /**
     * Enables the assistant window only when the result carries REQUEST_CODE and overlay
     * permission is held afterwards. A return without a grant changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && AssistantWindowManager.getInstance().hasOverlayPermission()) {
            AssistantWindowManager.getInstance().setWindowEnabled(true);
        }
    }

    private void showLogoutDialog() {
        logoutDialog = new ConfirmDialog(this);
        logoutDialog.show(getString(R.string.logout_tip), new LogoutDialogCallback(this));
    }

    /**
     * Package-private so that LogoutDialogCallback can call it after the user confirms. It clears
     * the cached driver config and the serving order and stops tracking before calling
     * DriverLoginHelper.onLogout, and it closes the screen last.
     */
    void logout() {
        LoggerFacade.getInstance().getVerbosePrinter().verbose("settingsActivity mannual :: stopPush ");
        //清空司机配置相关信息
        DriverInfoConfig.getInstance().clearCache();


        //清空正在服务订单，详情见OrderServingManager
        OrderServingManager.clearServingOrder();
        TrackManager.stop();
        DriverLoginHelper.getInstance().onLogout((Bundle) null);

        finish();
    }

    /**
     * Each of the six rows is shown and made clickable only when its CommonParams key is
     * non-empty. For example, an empty tired_policy_url leaves tiredPolicyView GONE with no
     * listener, so that row can never reach its onClick branch.
     */
    private void refreshEntries() {
        if (!StringUtils.isEmpty(CommonParams.getParam("personal_info_manager_url"))) {
            privacyManageView.setVisibility(View.VISIBLE);
            privacyManageView.setOnClickListener(this);
        } else {
            privacyManageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(CommonParams.getParam("personal_info_list_url"))) {
            personalInfoListView.setVisibility(View.VISIBLE);
            personalInfoListView.setOnClickListener(this);
        } else {
            personalInfoListView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(CommonParams.getParam("personal_info_share_list_url"))) {
            personalInfoShareListView.setVisibility(View.VISIBLE);
            personalInfoShareListView.setOnClickListener(this);
        } else {
            personalInfoShareListView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(CommonParams.getParam("personal_info_detail_link"))) {
            personalInfoDetailListView.setVisibility(View.VISIBLE);
            personalInfoDetailListView.setOnClickListener(this);
        } else {
            personalInfoDetailListView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(CommonParams.getParam("service_agreement_url"))) {
            serviceRuleView.setVisibility(View.VISIBLE);
            serviceRuleView.setOnClickListener(this);
        } else {
            serviceRuleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(CommonParams.getParam("tired_policy_url"))) {
            tiredPolicyView.setVisibility(View.VISIBLE);
            tiredPolicyView.setOnClickListener(this);
        } else {
            tiredPolicyView.setVisibility(View.GONE);
        }
    }
}
