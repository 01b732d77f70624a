/*
 * Coordinates driver sign-in and sign-out around a login SDK hidden behind LoginSdkService,
 * through one lazily created instance. Logins enter through login, either directly or from a
 * taxi-transfer intent. LoginApi sends the token and LoginResponseCallback receives the result.
 * onLoginResponse stores the driver identity in ImConfig and DriverInfoConfig, configures map
 * settings and, when asked, broadcasts login success. onLogout does the reverse: it stops speech
 * and polling, clears login data and caches, broadcasts logout and finishes every activity through
 * returnToLogin. The taskCheckEnabled flag, set when a login is cancelled, gates isTopOfLoginTask.
 */
package com.peltelin.driver.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.unifylogin.session.Session;
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;
import com.peltelin.driver.R;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.chengjimxylmexph.LoginApi;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.view.ValidateIdCardActivity;
import com.peltelin.driver.nmodel.NLoginResponse;
import com.peltelin.driver.push.PushNotifications;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.lifecycle.ActivityLifecycleMonitor;
import com.peltelin.driver.sdk.util.AppCacheCleaner;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.track.LegacyTrackClearer;
import com.peltelin.driver.util.ChangePhoneHelper;
import com.peltelin.driver.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 司机登录代理类
 */


public final class DriverLoginHelper {

    private static final int LOGIN_ACTIVITY_REQUEST = 2172;

    private static final int MAX_LOGIN_STEPS = 6;

    /**
     * Shared by the decrypted taxi-transfer JSON and the query parameter of the passenger
     * registration URI.
     */
    private static final String PHONE_KEY = "phone";

    /**
     * Request code handed to the progress dialog shown while a taxi-transfer login runs.
     */
    private static final int REQUEST_CODE = 25;

    /**
     * Key passed to ChangePhoneHelper.decrypt when reading the taxi_transfer extra.
     */
    private static final String CRYPT_KEY = "ryehfbcpkuwavera";

    private static final String DID_KEY = "did";

    private static final String TOKEN_KEY = "token";



    /**
     * Created on the first getInstance call; all access goes through that synchronized method.
     */
    private static DriverLoginHelper instance;

    /**
     * Every SDK operation in this class goes through this delegate, and it is never reassigned
     * here.
     */
    private LoginSdkService loginDelegate = new LoginSdkServiceImpl();

    /**
     * Filled lazily by isTopOfLoginTask; init registers an ActivityManagerLoader only while this
     * is still null.
     */
    ActivityManager activityManager;

    /**
     * Store named QrCodeGuideView, opened once in the constructor and wiped by onLogout.
     */
    private KvStorage.Store guideStore;

    /**
     * False until cancelLogin or setTaskCheckEnabled sets it; while false, isTopOfLoginTask
     * answers false without querying tasks. It is volatile so a write on one thread is seen by
     * readers on other threads.
     */
    private volatile boolean taskCheckEnabled = false;

    private volatile int loginStep;

    private static final int MAX_COUNT = 3;

    /**
     * Host a passenger-side URI must carry before handleRegisterFromPassenger reads its phone.
     */
    private static final String LOGIN_HOST = "login";

    /**
     * Intent extra holding the encrypted token, phone and did for a taxi transfer.
     */
    private final static String TAXI_TRANSFER_KEY = "taxi_transfer";

    /**
     * Listener taken by the public login and passed on to LoginResponseCallback; the internal
     * login adapts a LoginSdkService.LoginCallback to it through ForwardingCallback.
     */
    public interface LoginResultListener {
        void onSuccess();

        void onFailure(int errorNo, String msg);
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two helpers, each with
     * its own delegate and store.
     */
    public static synchronized DriverLoginHelper getInstance() {
        if (null == instance) {
            instance = new DriverLoginHelper();
        }
        return instance;
    }

    private DriverLoginHelper() {

        guideStore = KvStorageProxy.getInstance().getStore("QrCodeGuideView");
    }

    /**
     * Pushes the driver identity and the application channel into the map settings manager;
     * businessId fills both business slots of configure, and apply follows configure.
     */
    public static void setupMapSetting(String did, String phone, String loginToken,
            int businessId) {
        Application application = DriverApplication.getInstance().getApplication();
        String channel = DriverApplication.getInstance().getChannel();
        MapSettingManager mapSettingManager = MapSettingManager.getInstance(application);
        mapSettingManager.configure(did, businessId, phone,
                loginToken, businessId, channel);
        mapSettingManager.apply();
    }

    /**
     * 登录SDK初始化
     */
    public void init(Context context) {
        // The delegate is initialised first because the isLoggedIn check below asks it for the
        // state.
        loginDelegate.init(context);
        if (activityManager == null) {
            ActivityLifecycleMonitor.getInstance().addLoader(new ActivityManagerLoader(this, context));
        }
        // Mirrors the current login state into the OmegaSDK user state; onLoginResponse and
        // onLogout switch it later.
        if (getInstance().isLoggedIn()) {
            OmegaSDK.setUserState(OMGUserState.OMGUserStateFullAuthorized);
        } else {
            OmegaSDK.setUserState(OMGUserState.OMGUserStateNotAuthorized);
        }
    }

    public boolean isLoggedIn() {
        return loginDelegate.isLoggedIn();
    }

    public boolean isRoleEnabled() {
        return DriverInfoConfig.getInstance().hasDriverInfo();
    }

    public void onCreate(Context context) {
        loginDelegate.onCreate(context);
    }

    void cancelLogin() {
        // Enabling the task check before cancelling lets isTopOfLoginTask inspect the task stack
        // from now on.
        taskCheckEnabled = true;
        loginDelegate.cancel();
    }

    /**
     * Common exit path: cancels the SDK login, then finishes every activity RawActivity tracks.
     */
    public void returnToLogin() {
        cancelLogin();
        RawActivity.finishAllActivities();
    }

    /**
     * 司机端身份证验证逻辑
     *
     * @param isLogin 登录后是否需要身份证验证
     */
    public void startIdCardValidation(boolean isLogin) {
        // The receiver is registered before the page starts so its result reaches this helper; the
        // driver id, token and phone are read from ImConfig and so must already be stored.
        ValidateIdCardActivity.register(new LoginReceiver(this));
        ValidateIdCardActivity.start(DriverApplication.getInstance(),
                ImConfig.getInstance().getDriverId(),
                ImConfig.getInstance().getDriverToken(),
                ImConfig.getInstance().getDriverPhone(),
                isLogin);
    }



    public void onDestroy(Context context) {
        loginDelegate.onDestroy(context);
    }



    /**
     * Internal entry that always passes resume as true and wraps the SDK-style callback in
     * ForwardingCallback so it fits LoginResultListener.
     */
    void login(String did, String loginToken, String phone, LoginSdkService.LoginCallback callback) {
        login(did, loginToken, phone, true, new ForwardingCallback(this, callback));
    }


    /**
     * 提供给外部login使用的方法
     *
     * @param did
     * @param loginToken
     * @param phone
     * @param resume
     * @param callback
     */
    public void login(String did, String loginToken, String phone, boolean resume,
                      LoginResultListener callback) {

        // Only the token is sent; did, phone, resume and the listener travel inside
        // LoginResponseCallback so the response can be handled together with them.
        LoginApi permissionService = new LoginApi();
        permissionService.login(loginToken, new LoginResponseCallback(this, resume, callback, did, loginToken, phone));

    }

    /**
     * @param did
     * @param loginToken
     * @param phone
     * @param loginResponse 登陆接口返回响应数据
     * @param resume        是否发送登录广播并恢复顶部页面
     */
    void onLoginResponse(String did, String loginToken, String phone, NLoginResponse loginResponse, boolean resume) {

        // An empty token skips the whole body, so no config, map setting or broadcast changes on
        // that path.
        if (!TextUtils.isEmpty(loginToken)) {
            DriverInfoConfig infoConfig = DriverInfoConfig.getInstance();
            ImConfig imConfig = ImConfig.getInstance();
            String lastLoginPhone = imConfig.getDriverPhone();
            // A phone that differs from the stored one, including a first login with nothing
            // stored, means another account, so old data is cleared before the new values are
            // written; clearing afterwards would blank the new login token, which clearLoginData
            // sets to empty.
            if (!phone.equals(lastLoginPhone)) {
                clearLoginData();
            }

            // Role and double-identity flags come from the delegate, not from the response.
            infoConfig.putInt("driver_role", loginDelegate.getDriverRole());
            infoConfig.putBoolean("driver_double_identity",
                    loginDelegate.isDoubleIdentity());

            imConfig.setUid(did);
            imConfig.setDriverPhone(phone);
            imConfig.setLoginToken(loginToken);

            ConfigFacade.getInstance().refresh();

            // 保存登陆需要的driverInfo信息
            if (loginResponse != null && loginResponse.data != null) {
                infoConfig.putString("driver_name", loginResponse.data.name);
                infoConfig.putString("driver_city_name",
                        loginResponse.data.cityName);
                infoConfig.setCompany(loginResponse.data.company);
                infoConfig.setCompanyId(loginResponse.data.companyId);
                infoConfig.setBusinessModel(loginResponse.data.businessModel);
                infoConfig.setDriverModel(loginResponse.data.driverModel);

                // A bizType of 0 removes the key so readers fall back to their own default; for
                // example, setupMapSetting below then receives 60024 from getInt.
                if (loginResponse.data.bizType != 0) {
                    infoConfig.putInt("biz_type", loginResponse.data.bizType);
                } else {
                    // 取默认值
                    infoConfig.remove("biz_type");
                }
                infoConfig.putString("license", loginResponse.data.licenseNumber);
                infoConfig.putString("car_type", loginResponse.data.carType);
            }

            OmegaSDK.setUserState(OMGUserState.OMGUserStateFullAuthorized);
            setupMapSetting(did, phone, loginToken, infoConfig.getInt("biz_type", 60024));
            if (resume) {
                // The top activity is captured before the broadcast and resumed after it; a null
                // top activity only skips the resume.
                BaseRawActivity topActivity = RawActivity.getTopActivity();
                sendLoginBroadcast();
                if (topActivity != null) {
                    RawActivity.resumeActivity(topActivity);
                }
            }
        }
    }

    /**
     * 清除登录信息
     */
    private void clearLoginData() {
        // Clears the driver info cache, the account's keys in ImConfig, track data and every
        // ConfigFacade entry.
        DriverInfoConfig.getInstance().clearCache();

        ImConfig.getInstance().getDriverPhone();

        // 清除该账户下的各种key数据
        ImConfig.getInstance().clearLoginInfo(true);

        LegacyTrackClearer.clearTracks();

        ConfigFacade.getInstance().clearAll();

        // The token is blanked last, after the other stores are cleared.
        ImConfig.getInstance().setLoginToken("");
    }

    /**
     * The bundle is optional: a non-empty login_out_text is shown as a toast, and clear_phone set
     * to true also clears the session phone.
     */
    public void onLogout(Bundle bundle) {
        LoggerFacade.getInstance().info("========driver login out!=======");

        if (bundle != null) {
            String loginOutText = bundle.getString("login_out_text");
            if (!TextUtils.isEmpty(loginOutText)) {
                ToastUtil.showToast(loginOutText);
            }
        }

        LoggerFacade.getInstance().getInfoPrinter()
                .verbose("driver login out and send braodcast!");

        // 立即停止TTS播放
        TtsApiProxy.getInstance().stopAll();

        ConfigFacade.getInstance().cancelPolling();

        // 清空im登录信息
        ImConfig.getInstance().clearLoginInfo(false);

        // The SDK logout runs after ImConfig is cleared and before the logout broadcast.
        loginDelegate.logout();

        // 需要时清空登录SDK session phone
        boolean clearSessionPhone = (bundle != null && bundle.getBoolean(
                "clear_phone", false));
        if (clearSessionPhone) {
            Session.getInstance().clearPhoneNumber();
        }

        // 发送登出成功的广播
        sendLogoutBroadcast();

        // 清除通知栏
        PushNotifications.cancelNotification();

        RawActivity.initServices();

        // 清除内存缓存
        AppCacheCleaner.clearAppCache(DriverApplication.getInstance()
                .getApplication());

        // 设置为离线状态
        OnlineStatusManager.getInstance().setOnline(false);

        // FloatingViewApi is uninitialised only when AppHelper reports ready.
        if (AppHelper.isReady()) {
            FloatingViewApi.uninit();
        }
        // Local copy of the field, checked for null before the guide store is cleared.
        KvStorage.Store guideStore = this.guideStore;
        if (guideStore != null) {
            guideStore.edit().clear().commit(null);
        }
        OmegaSDK.setUserState(OMGUserState.OMGUserStateNotAuthorized);
        // Ends by cancelling login, which enables the task check, and by finishing all activities.
        returnToLogin();
    }

    private void sendLogoutBroadcast() {
        Intent intent = new Intent("driver.intent.action.loginOut_success");

        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 发送登陆成功广播
     */
    private void sendLoginBroadcast() {
        Intent intent = new Intent("driver.intent.action.login_success");

        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Every missing or bad input sends the user back to login through returnToLogin: a null
     * intent, an empty extra, text that fails to parse as JSON, or an empty token, phone or did.
     * optString yields an empty string for an absent key, so missing fields take the same path.
     */
    public void handleTaxiTransfer(Intent intent, Activity activity) {

        if (intent == null) {
            getInstance().returnToLogin();
            return;
        }

        // {"token":"...","phone":"...","did":"..."}
        String taxiTransfer = getTaxiTransferExtra(intent);
        if (StringUtils.isEmpty(taxiTransfer)) {
            getInstance().returnToLogin();
            return;
        }

        // The decrypted text must parse as a JSON object, and any parse exception returns to
        // login.
        String encryptContent = ChangePhoneHelper.decrypt(taxiTransfer, CRYPT_KEY);
        String loginToken = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(encryptContent);
        } catch (Exception e) {
            getInstance().returnToLogin();
            return;
        }

        loginToken = jsonObject.optString(TOKEN_KEY);
        if (StringUtils.isEmpty(loginToken)) {
            getInstance().returnToLogin();
            return;
        }

        String phone = jsonObject.optString(PHONE_KEY);
        if (StringUtils.isEmpty(phone)) {
            getInstance().returnToLogin();
            return;
        }
        String did = jsonObject.optString(DID_KEY);
        if (StringUtils.isEmpty(did)) {
            getInstance().returnToLogin();
            return;
        }
        // The progress dialog is shown before login starts; LogoutListener gets the phone and
        // activity, and the four-argument login runs with resume set to true.
        ProgressDialogManager.getInstance().showProgress(activity,
                false, 0, true, REQUEST_CODE);
        login(did, loginToken, phone, new LogoutListener(this,
                phone, activity));

    }

    private void showAlreadyLoggedInHint(final String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        ToastUtil.showLongToast(AppHelper.getAppContext().getString(
                R.string.token_exchange_user_already_login_hint, phone));
    }

    /**
     * Any exception while reading the extra is swallowed and treated like an absent extra,
     * returning null.
     */
    public String getTaxiTransferExtra(Intent intent) {
        try {
            return intent.getStringExtra(TAXI_TRANSFER_KEY);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only a data URI whose host is exactly login and that carries a non-empty phone query
     * parameter prefills the login phone; a null intent, a null URI or any other URI is ignored
     * silently.
     */
    public void handleRegisterFromPassenger(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            String host = uri.getHost();
            if (TextUtils.isEmpty(host) || !LOGIN_HOST.equals(host)) {
                return;
            }
            String phone = uri.getQueryParameter(PHONE_KEY);
            if (TextUtils.isEmpty(phone))
                return;
            try {
                // A failing setPhone is logged together with the phone and otherwise ignored.
                loginDelegate.setPhone(phone);
            } catch (Exception e) {
                LoggerFacade.getInstance().getInfoPrinter()
                        .verbose("handleRegisterFromPassenger set phone fail, phone:" + phone);
            }
        }
    }

    /**
     * 当前任务栈是否以登录页为根
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public boolean isTopOfLoginTask(Context context) {
        // Disabled until cancelLogin or setTaskCheckEnabled(true) runs.
        if (!taskCheckEnabled) {
            return false;
        }
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        // Only the foreground task is requested.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        if (task == null) {
            return false;
        }
        // More than two activities counts as true without checking the base: 3 activities returns
        // true, while 2 requires the base activity's class name to equal the delegate's login
        // activity name.
        if (task.numActivities > 2) {
            return true;
        }

        ComponentName baseActivity = task.baseActivity;
        String loginActivityClz = loginDelegate.getLoginActivityName();
        // An unknown base activity or an empty login class name falls through to false.
        if (baseActivity != null && !StringUtils.isEmpty(loginActivityClz)) {
            return loginActivityClz.equals(baseActivity.getClassName());
        }

        return false;
    }

    /**
     * 保存登录手机号，下次登录页默认填入
     */
    void saveLoginPhone(String phone) {
        // Goes to the same delegate call as handleRegisterFromPassenger.
        loginDelegate.setPhone(phone);
    }

    /**
     * Returns this so calls can be chained.
     */
    DriverLoginHelper setTaskCheckEnabled(boolean taskCheckEnabled) {
        this.taskCheckEnabled = taskCheckEnabled;
        return this;
    }
}
