/*
 * Provides the shared base for the driver app's activities. Its static helpers shut the app down:
 * they release speech resources, finish every activity held in activityStack and kill the process.
 * Each instance can show a clock-error dialog and a mock-location dialog, and it hides the soft
 * keyboard when a press lands outside the focused EditText. onCreate loads appConfig, which
 * reportLoginState later reads to hand the stored credentials to the map settings. For
 * PERMISSION_REQUEST_CODE, permission results are logged and denied permissions are mapped to
 * descriptions through PERMISSION_DESCRIPTIONS.
 */
package com.peltelin.driver.gsui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.assistant.AssistantReceiver;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.gsui.msg.speech.SpeechIdCache;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.push.PushManager;
import com.peltelin.driver.push.PushNotifications;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;
import com.peltelin.driver.upload.UploadServiceController;
import com.peltelin.driver.util.ChangePhoneHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RawActivity extends BaseRawActivity {
    /**
     * 退出应用：释放资源、关闭所有页面并结束进程
     */
    public static void exitApp() {
        // Speech and TTS resources are released first, while the process is still alive.
        SpeechIdCache.getInstance().clear();
        TtsApiProxy.getInstance().shutdown();
        finishAllActivities();
        PushNotifications.cancelNotification();
        // Location and push are released, not started, right before the process ends.
        LocationServiceProxy.getInstance().stop();
        PushManager.getInstance(AppHelper.getApplication()).stopPush();
        AssistantReceiver.release();
        // Killing our own pid ends the process, so every step above must finish synchronously
        // before this line.
        Process.killProcess(Process.myPid());
    }

    public static void initServices() {
        // The location service is started only when OnlineStatusManager reports offline; when
        // online this step is skipped.
        if (!OnlineStatusManager.getInstance().isOnline()) {
            LocationServiceProxy.getInstance().start();
        }
        Application context = AppHelper.getApplication();
        // All three calls share one try, so if PushManager start throws, the alarm release and
        // upload start are skipped and the error is only printed.
        try {
            PushManager.getInstance(context).startPush(ImConfig.getInstance().getDriverPhone(),
                    ImConfig.getInstance().getDriverTicket());
            AssistantReceiver.release();
            UploadServiceController.start(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将传入的Activity带回前台
     */
    public static void resumeActivity(BaseRawActivity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 关闭栈中的所有Activity
     */
    public static void finishAllActivities() {
        // Removing index 0 on each pass drains the stack from the bottom until it is empty; null
        // entries are dropped without any other action.
        while (activityStack.size() > 0) {
            Activity activity = activityStack.remove(0);
            if (activity == null) {
                continue;
            }

            activity.finish();

        }
    }

    /**
     * 关闭除了传入activity同类之外的其他activity
     */
    public static void finishOtherActivities(Activity finishOtherActivity) {
        while (activityStack.size() > 0) {
            Activity activity = activityStack.remove(0);
            if (activity == null) {
                continue;
            }
            // Activities of the same class as the argument are removed but not finished, so the
            // stack always ends empty; a null argument finishes everything, like
            // finishAllActivities.
            if (finishOtherActivity == null || activity.getClass() != finishOtherActivity.getClass()) {
                activity.finish();
            }
        }
    }

    /**
     * Assigned in onCreate and null before then; reportLoginState returns early while it is null.
     */
    protected ImConfig appConfig;

    /**
     * Subclasses may override this; the default follows the clock check of the server config.
     */
    protected boolean isTimeCheckEnabled() {
        return ConfigFacade.getInstance().isTimeSkewed();
    }

    ConfirmDialog timeErrorDialog;

    protected void showTimeErrorDialog() {
        // Any earlier dialog is dismissed and replaced, so at most one clock-error dialog is
        // tracked at a time.
        if (null != timeErrorDialog) {
            timeErrorDialog.dismiss();
            timeErrorDialog = null;
        }

        timeErrorDialog = new ConfirmDialog(this);
        timeErrorDialog.show(StringUtils.getString(this, R.string.time_error_set_tips), false, new DialogCallback() {
            @Override
            public void cancel() {
                // Cancelling quits the whole app through exitApp, while submitting opens the date
                // settings and keeps the app running.
                timeErrorDialog.dismiss();
                RawActivity.exitApp();
            }

            @Override
            public void submit() {
                openDateSettings();
                timeErrorDialog.dismiss();
            }
        });
    }

    ConfirmDialog mockDialog;

    /**
     * 提示用户关闭位置模拟应用
     */
    protected void showMockDialog() {

        // A dialog is dismissed and dropped only while it is showing; a non-null hidden dialog is
        // reused instead of being rebuilt.
        if (null != mockDialog && mockDialog.isShowing()) {
            mockDialog.dismiss();
            mockDialog = null;
        }
        if (null == mockDialog) {
            mockDialog = new ConfirmDialog(RawActivity.this);
        }
        mockDialog.show(getString(R.string.dialog_mock_title),
                getString(R.string.dialog_mock_des),
                getString(R.string.dialog_mock_go_close),
                null,
                new DialogCallback() {
                    @Override
                    public void submit() {
                        // If changePhone throws, the error is printed and the dialog is still
                        // dismissed.
                        try {
                            ChangePhoneHelper.changePhone(RawActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mockDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Falls back to the general settings screen when the date settings screen cannot start; if
     * both fail, the error is only printed.
     */
    private void openDateSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    // permission
    public static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> notGrantedPermissions = new ArrayList<>();
        // Only PERMISSION_REQUEST_CODE is handled here; other request codes get only the super
        // call.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                try {
                    // Logs every permission with its result, for example ACCESS_FINE_LOCATION=-1
                    // when it was denied.
                    for (int i = 0, n = grantResults.length; i < n; i++) {
                        LoggerFacade.getInstance().info(
                                getClass().getSimpleName() + "_onRequestPermissionsResult:" + permissions[i] + "=" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            // Any exception thrown in this block, including during description
                            // lookup, is caught and printed below.
                            Integer name = PERMISSION_DESCRIPTIONS.get(permissions[i]);
                            notGrantedPermissions.add(getString(name));
                        }
                    }
                    // Returns as soon as no permission was denied.
                    if (notGrantedPermissions.isEmpty()) {
                        return;
                    }// 拼接被拒绝权限的描述
                    // Joins the descriptions with newlines and no trailing separator, so two
                    // denials "A" and "B" give "A\nB".
                    StringBuilder permissionBuilder = new StringBuilder();
                    for (Iterator<String> iterator = notGrantedPermissions.iterator(); iterator.hasNext(); ) {
                        permissionBuilder.append(iterator.next());
                        if (iterator.hasNext()) {
                            permissionBuilder.append("\n");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Maps a permission name to its description string resource; the wrapper is unmodifiable, so
     * puts after static init throw UnsupportedOperationException.
     */
    private static final Map<String, Integer> PERMISSION_DESCRIPTIONS;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put(android.Manifest.permission.ACCESS_FINE_LOCATION, R.string.driver_sdk_permission_description_location);
        PERMISSION_DESCRIPTIONS = Collections.unmodifiableMap(map);
    }


    protected void reportLoginState() {
        // biz_type defaults to 60024 when it is not stored; a stored -1 blocks the report below.
        int type = DriverInfoConfig.getInstance().getInt("biz_type", 60024);
        if (this.appConfig == null) {
            return;
        }

        String prePhone = this.appConfig.getDriverPhone();
        String preToken = this.appConfig.getDriverTicket();
        String preDriverId = this.appConfig.getDriverId();
        // The report needs the phone, token and driver id all non-empty.
        if (!TextUtils.isEmpty(prePhone) && !TextUtils.isEmpty(preToken) && !TextUtils.isEmpty(preDriverId)
                && type != -1) {
            DriverLoginHelper.setupMapSetting(preDriverId, prePhone, preToken, type);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so appConfig stays null during the base class's own creation.
        this.appConfig = ImConfig.getInstance();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hashCode tells apart log lines from separate instances of the same activity class.
        LoggerFacade.getInstance().info(
                getClass().getSimpleName() + "_onAttachedToWindow hashcode = " + hashCode());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoggerFacade.getInstance().info(getClass().getSimpleName() + "_onDetachedFromWindow hashcode = "
                + hashCode());
    }

    /**
     * 点击输入框外部区域时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and every event is still passed to super, so views
        // receive it whether or not the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus may return null; isOutsideEditText then returns false, so
            // getWindowToken is never called on null.
            if (isOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are exclusive, so a touch exactly on an edge counts as outside: an EditText
            // at left 100 and width 200 keeps only x values strictly between 100 and 300.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 关闭键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly open it.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The order-serving state is told each time this activity restarts.
        OrderServingManager.onRestart();
    }

    /**
     * Default does nothing; subclasses override it to act once layout is ready.
     */
    @Override
    public void onLayoutReady() {

    }
}
