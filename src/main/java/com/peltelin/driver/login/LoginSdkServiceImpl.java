/*
 * Adapts the login SDK to the app's LoginSdkService. init fills a configuration object with listener
 * objects, each holding this instance, and with the environment supplier and request code. It also
 * sets the style, privacy link and flags on the SDK singleton, hands the configuration to the SDK,
 * and then registers interceptors and a phone hint provider. The remaining methods forward to SDK
 * accessors, or read the session stored in ImConfig.
 */
package com.peltelin.driver.login;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.unifylogin.api.chengjieiyxwliu;
import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.api.chengjimqhggn;
import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.CommonParams;

import java.util.ArrayList;
import java.util.List;

public class LoginSdkServiceImpl implements LoginSdkService {

    /**
     * Request code placed in the SDK configuration during init; any result handling that compares
     * request codes must use this same value.
     */
    public static final int REQUEST_CODE = 156;

    @Override
    public void init(Context context) {
        // The configuration is filled field by field and only reaches the SDK at the
        // chengjimxylmexph(context, configurations) call below, so every assignment must come
        // before that call.
        com.didi.unifylogin.api.chengjikllwbyz configurations = new com.didi.unifylogin.api.chengjikllwbyz(140303);

        // Each listener receives this instance so its callbacks can reach back into the service.
        configurations.chengjiuwrfsse = new LoginLocationListener(this);
        configurations.chengjifamjy = new LocaleListener(this);
        configurations.chengjimqhggn = new WebViewLoginListener(this);
        configurations.chengjirescukmte = new LoginLogListener(this);
        // These settings go through the singleton returned by chengjiuwrfsse(), not through the
        // configuration object.
        chengjimogdoukel.chengjiuwrfsse().chengjicdajhdt(R.style.DIYLoginStyle);
        chengjimogdoukel.chengjiuwrfsse().chengjifamjy(CommonParams.getHost());
        // The environment is supplied as a lambda, so it is read when the SDK asks for it;
        // getLoginEnvironment always answers RELEASE.
        configurations.chengjirhnagtmcv = () -> getLoginEnvironment();
        configurations.chengjizcocqdp = REQUEST_CODE;
        configurations.chengjicdajhdt = new LoginInfoProvider(this);

        // A single privacy entry pairs the localized label login_law_lint, the app's main color
        // and the document address.
        List<com.didi.unifylogin.api.chengjizcocqdp.chengjimxylmexph_2> privacies = new ArrayList<>();
        privacies.add(new com.didi.unifylogin.api.chengjizcocqdp.chengjimxylmexph_2(context.getString(R.string.login_law_lint),
                ContextCompat.getColor(context, R.color.main_color),
                "https://cdn-v3.driverapp.example/driver/static-res/11063/ag/2023-05-26/c26680bef9c4688aae5d871e3282647a.html"));
        chengjimogdoukel.chengjiuwrfsse().chengjimxylmexph(privacies);
        chengjimogdoukel.chengjiuwrfsse().chengjikllwbyz(false);
        chengjimogdoukel.chengjiuwrfsse().chengjimxylmexph(false);
        chengjimogdoukel.chengjiuwrfsse().chengjifamjy(false);
        chengjimogdoukel.chengjiuwrfsse().chengjidvczma(true);
        chengjimogdoukel.chengjiuwrfsse().chengjirzsqrbevn(false);

        // Hands the context and the finished configuration to the SDK; the interceptors and
        // providers added afterwards are registered through separate accessors.
        chengjimogdoukel.chengjimxylmexph(context, configurations);

        // When this branch runs, CompanyListInterceptor is registered before the success listener
        // below, and the log line records the registration.
        if ("chengji64".contains("chengji")) {
            LoggerFacade.getInstance().info("NewLoginSdkServiceImpl",
                    "init -> BuildConfig.FLAVOR = chengji64 -> setBeforeLoginRegisterInterceptor");
            chengjimogdoukel.chengjikxyijr().chengjimxylmexph(new CompanyListInterceptor(this));
        } else {
            LoggerFacade.getInstance().info("NewLoginSdkServiceImpl",
                    "init -> BuildConfig.FLAVOR = chengji64 -> cancel setBeforeLoginRegisterInterceptor");
        }
        // Further interceptors go on the same registry; LoginInterceptorImpl is also built with
        // this instance.
        chengjimogdoukel.chengjikxyijr().chengjimxylmexph(new LoginSuccessListener(this));
        chengjimogdoukel.chengjikxyijr().chengjimxylmexph(new LoginInterceptorImpl(this));
        // Installs PhoneHintProvider for the fixed phone-input texts and icon, then passes false
        // to chengjiucghxywx.
        chengjimqhggn.chengjimxylmexph(new PhoneHintProvider());
        chengjimqhggn.chengjiucghxywx(false);
    }

    /**
     * Always RELEASE; no other environment is ever returned.
     */
    private static LoginEnvironment getLoginEnvironment() {
        return LoginEnvironment.RELEASE;
    }

    @Override
    public void onCreate(Context context) {
        // Logs, then registers a PasswordUpdateListener that is bound to this service for the
        // given context.
        LoggerFacade.getInstance().getInfoPrinter().info("start update password!");
        chengjimogdoukel.chengjimxylmexph().chengjimxylmexph(context, new PasswordUpdateListener(this));
    }

    @Override
    public void startLogin() {
        // Starts the SDK login flow with the application context from AppHelper rather than an
        // activity.
        chengjimogdoukel.chengjimxylmexph().chengjimxylmexph(AppHelper.getContext());
    }

    @Override
    public boolean isLoggedIn() {
        // With the switch on, a session also needs a non-zero uid. For example, ticket "a", token
        // "b" and uid 0 give false when the switch is on but true when it is off. An empty ticket
        // or token gives false either way.
        boolean loginUidJudge = ConfigFacade.getInstance().isSwitchOn("driver_login_uid_judge");

        return loginUidJudge ? !(StringUtils.isEmpty(ImConfig.getInstance().getDriverTicket())
                || StringUtils.isEmpty(ImConfig.getInstance().getDriverToken())
                || ImConfig.getInstance().getUid() == 0L)
                : !(StringUtils.isEmpty(ImConfig.getInstance().getDriverTicket())
                || StringUtils.isEmpty(ImConfig.getInstance().getDriverToken()));
    }

    @Override
    public void cancel() {
        // The SDK call may throw SecurityException when it may not start an activity; that
        // exception is logged and swallowed, so cancel never propagates it.
        try {
            chengjimogdoukel.chengjimxylmexph().chengjizcocqdp(AppHelper.getContext());
        } catch (SecurityException e) {
            LoggerFacade.getInstance()
                    .info("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * Supplies fixed Chinese phone-input texts that ignore the context: chengjibpndky and
     * chengjikllwbyz ask for the phone number, and chengjidvczma and chengjirzsqrbevn add that
     * passengers can then reach the driver. chengjiqvlvxunu returns the bg_empty drawable.
     */
    public static class PhoneHintProvider extends chengjieiyxwliu {
        @Override
        public String chengjibpndky(Context context) {
            return "请输入您的手机号码";
        }

        @Override
        public String chengjidvczma(Context context) {
            return "输入手机号，方便乘客联系到你";
        }

        @Override
        public String chengjikllwbyz(Context context) {
            return "请输入您的手机号码";
        }

        @Override
        public int chengjiqvlvxunu(Context context) {
            return R.drawable.bg_empty;
        }

        @Override
        public String chengjirzsqrbevn(Context context) {
            return "输入手机号，方便乘客联系到你";
        }
    }

    /**
     * Only logs the driver phone currently held in ImConfig; it changes no state.
     */
    final void onPhoneChanged() {
        LoggerFacade.getInstance().info("---------->> driver phone changed to "
                + ImConfig.getInstance().getDriverPhone() + " !!! ");
    }

    /**
     * Read straight from the SDK accessor on every call; nothing is cached here.
     */
    @Override
    public int getDriverRole() {
        return chengjimogdoukel.chengjizcocqdp().chengjiitjstgkar();
    }

    @Override
    public boolean isDoubleIdentity() {
        return chengjimogdoukel.chengjizcocqdp().chengjiqvlvxunu();
    }

    @Override
    public void setPhone(String phone) {
        // The phone string is passed to the SDK unchanged.
        chengjimogdoukel.chengjizcocqdp().chengjimxylmexph(phone);
    }

    @Override
    public void clearSession() {
        // Delegates to the argument-less chengjimxylmexph of
        // com.didi.unifylogin.utils.chengjikllwbyz.
        com.didi.unifylogin.utils.chengjikllwbyz.chengjimxylmexph();
    }

    @Override
    public void logout() {
        clearSession();
    }

    @Override
    public void onDestroy(Context context) {
        // A null context falls back to the application context, so the listener registration below
        // always gets one.
        Context finalContext = context != null ? context : AppHelper.getContext();
        LoggerFacade.getInstance().getInfoPrinter().info("start update phone number!");
        chengjimogdoukel.chengjimxylmexph().chengjimxylmexph(finalContext, new PhoneUpdateListener(this));
    }

    @Override
    public String getLoginActivityName() {
        // Names the SDK's OneLoginActivity, not an activity of the app.
        return OneLoginActivity.class.getName();
    }
}
