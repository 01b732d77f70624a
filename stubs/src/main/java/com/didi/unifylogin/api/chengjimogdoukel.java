/*
 * Stand-in for the facade of the maker's sign-in SDK (com.didi.unifylogin), a plain sign-in host:
 * it keeps the app's configuration and hooks, and signs a phone number in by running the app's
 * before-sign-in checks, taking a ticket for the number from the passport (the server at the
 * configured passport address, path /passport/login/v5/signInByCell), and handing the session to
 * the app's sign-in interceptors and success listeners.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.session.Session;
import com.didiglobal.rabbit.Rabbit;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class chengjimogdoukel {

    private static final UiSetting UI = new UiSetting();
    private static final SessionInfo SESSION = new SessionInfo();
    private static final Interceptors INTERCEPTORS = new Interceptors();
    private static final Functions FUNCTIONS = new Functions();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile Context appContext;
    private static volatile chengjikllwbyz configuration;

    private chengjimogdoukel() {
    }

    /** The settings of the sign-in screens. */
    public static UiSetting chengjiuwrfsse() {
        return UI;
    }

    /** The current session. */
    public static SessionInfo chengjizcocqdp() {
        return SESSION;
    }

    /** The app's sign-in hooks. */
    public static Interceptors chengjikxyijr() {
        return INTERCEPTORS;
    }

    /** Starting, cancelling and signing in. */
    public static Functions chengjimxylmexph() {
        return FUNCTIONS;
    }

    /** Starts the SDK with the app's configuration. */
    public static void chengjimxylmexph(Context context, chengjikllwbyz config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        configuration = config;
    }

    public static chengjikllwbyz getConfiguration() {
        return configuration;
    }

    static void log(String message) {
        chengjikllwbyz config = configuration;
        if (config != null && config.chengjirescukmte != null) {
            config.chengjirescukmte.chengjimxylmexph(message);
        }
    }

    public static final class UiSetting {
        private volatile int style;
        private volatile String passportUrl;
        private final List<chengjizcocqdp.chengjimxylmexph_2> privacies = new CopyOnWriteArrayList<>();
        private final Map<String, Object> signInParams = new HashMap<>();
        private volatile boolean thirdPartyShown;
        private volatile boolean passwordShown;
        private volatile boolean otherWayShown;
        private volatile boolean privacyChecked;
        private volatile boolean registerShown;

        /** The theme of the sign-in screens. */
        public void chengjicdajhdt(int style) {
            this.style = style;
        }

        public int getStyle() {
            return style;
        }

        /** The passport's address. */
        public void chengjifamjy(String url) {
            passportUrl = url;
        }

        public String getPassportUrl() {
            return passportUrl;
        }

        public void chengjimxylmexph(List<chengjizcocqdp.chengjimxylmexph_2> entries) {
            privacies.clear();
            privacies.addAll(entries);
        }

        public List<chengjizcocqdp.chengjimxylmexph_2> getPrivacies() {
            return privacies;
        }

        public void chengjifamjy(boolean shown) {
            otherWayShown = shown;
        }

        public void chengjikllwbyz(boolean shown) {
            thirdPartyShown = shown;
        }

        public void chengjimxylmexph(boolean shown) {
            passwordShown = shown;
        }

        public void chengjidvczma(boolean checked) {
            privacyChecked = checked;
        }

        public void chengjirzsqrbevn(boolean shown) {
            registerShown = shown;
        }

        /** Extra parameters sent with the sign-in. */
        public void chengjizcocqdp(Map<String, Object> params) {
            synchronized (signInParams) {
                signInParams.putAll(params);
            }
        }

        Map<String, Object> getSignInParams() {
            synchronized (signInParams) {
                return new HashMap<>(signInParams);
            }
        }
    }

    public static final class SessionInfo {
        private volatile int role;
        private volatile boolean doubleIdentity;

        /** The driver's role. */
        public int chengjiitjstgkar() {
            return role;
        }

        /** Whether the driver holds both licences. */
        public boolean chengjiqvlvxunu() {
            return doubleIdentity;
        }

        /** Changes the phone number of the session. */
        public void chengjimxylmexph(String phone) {
            LoginApi.getInstance().setPhone(phone);
            Session.getInstance().setPhoneNumber(phone);
        }

        /** The user id. */
        public String chengjirescukmte() {
            return LoginApi.getInstance().getUid();
        }

        /** The token: the ticket. */
        public String chengjizcocqdp() {
            return LoginApi.getInstance().getTicket();
        }
    }

    public static final class Interceptors {
        private final List<LoginListeners.chengjizcocqdp> checks = new CopyOnWriteArrayList<>();
        private final List<LoginListeners.LoginInterceptor> interceptors = new CopyOnWriteArrayList<>();
        private final List<LoginListeners.chengjitnayafd> successListeners = new CopyOnWriteArrayList<>();

        /** Adds a check run on the phone number before the sign-in. */
        public void chengjimxylmexph(LoginListeners.chengjizcocqdp check) {
            checks.add(check);
        }

        /** Adds an interceptor that signs the driver in to the app. */
        public void chengjimxylmexph(LoginListeners.LoginInterceptor interceptor) {
            interceptors.add(interceptor);
        }

        /** Adds a listener told when the sign-in is done. */
        public void chengjimxylmexph(LoginListeners.chengjitnayafd listener) {
            successListeners.add(listener);
        }
    }

    /** The outcome of a sign-in. */
    public interface SignInResult {
        void onResult(boolean success, String message);
    }

    public static final class Functions {
        private final List<LoginListeners.chengjimogdoukel> passwordListeners = new CopyOnWriteArrayList<>();
        private final List<LoginListeners.chengjizgqdl> phoneListeners = new CopyOnWriteArrayList<>();

        /** Opens the sign-in screen. */
        public void chengjimxylmexph(Context context) {
            Intent intent = new Intent(context, OneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /** Ends the flow in progress and opens a fresh sign-in screen. */
        public void chengjizcocqdp(Context context) {
            Intent intent = new Intent(context, OneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }

        /** Adds a listener told when the driver changed the password. */
        public void chengjimxylmexph(Context context, LoginListeners.chengjimogdoukel listener) {
            passwordListeners.add(listener);
        }

        /** Adds a listener told when the driver changed the phone number. */
        public void chengjimxylmexph(Context context, LoginListeners.chengjizgqdl listener) {
            phoneListeners.add(listener);
        }

        /** Tells the listeners that the driver changed the password on this screen. */
        public void onPasswordChanged(Activity activity) {
            for (LoginListeners.chengjimogdoukel listener : passwordListeners) {
                listener.chengjimxylmexph(activity);
            }
        }

        /** Tells the listeners that the driver changed the phone number on this screen. */
        public void onPhoneChanged(Activity activity) {
            for (LoginListeners.chengjizgqdl listener : phoneListeners) {
                listener.chengjimxylmexph(activity);
            }
        }

        /**
         * Signs a phone number in: the app's checks, then the passport's ticket, then the app's
         * interceptors and, once they succeed, its success listeners. Runs on the main thread.
         */
        public void signIn(FragmentActivity activity, String phone, SignInResult result) {
            SESSION.chengjimxylmexph(phone);
            runCheck(0, activity, phone, result);
        }

        private void runCheck(int index, FragmentActivity activity, String phone, SignInResult result) {
            if (index >= INTERCEPTORS.checks.size()) {
                requestTicket(activity, phone, result);
                return;
            }
            INTERCEPTORS.checks.get(index).chengjimxylmexph(phone, new LoginListeners.chengjimxylmexph_2() {
                @Override
                public void chengjimxylmexph() {
                    runCheck(index + 1, activity, phone, result);
                }

                @Override
                public void chengjimxylmexph(String message) {
                    finish(result, false, message);
                }
            });
        }

        private void requestTicket(FragmentActivity activity, String phone, SignInResult result) {
            String base = UI.getPassportUrl();
            if (base == null) {
                finish(result, false, "no passport address");
                return;
            }
            Map<String, Object> params = UI.getSignInParams();
            new Thread(() -> {
                String ticket = null;
                String uid = null;
                String message;
                try {
                    FormBody.Builder form = new FormBody.Builder().add("cell", phone);
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    Request request = new Request.Builder()
                            .url(base + "/passport/login/v5/signInByCell").post(form.build()).build();
                    try (Response response = Rabbit.instance.getOkHttpClient().newCall(request).execute()) {
                        JSONObject body = new JSONObject(response.body().string());
                        message = body.optString("errmsg");
                        JSONObject data = body.optJSONObject("data");
                        if (body.optInt("errno", -1) == 0 && data != null) {
                            ticket = data.optString("ticket", null);
                            uid = data.optString("uid", null);
                        }
                    }
                } catch (Exception e) {
                    message = String.valueOf(e.getMessage());
                }
                String issued = ticket;
                String issuedUid = uid;
                String error = message;
                MAIN.post(() -> {
                    if (issued == null) {
                        log("passport refused " + phone + ": " + error);
                        finish(result, false, error);
                    } else {
                        LoginApi.getInstance().setSession(issued, issuedUid, phone);
                        runInterceptor(0, activity, phone, result);
                    }
                });
            }, "unifylogin-passport").start();
        }

        private void runInterceptor(int index, FragmentActivity activity, String phone, SignInResult result) {
            if (index >= INTERCEPTORS.interceptors.size()) {
                for (LoginListeners.chengjitnayafd listener : INTERCEPTORS.successListeners) {
                    listener.chengjimxylmexph(activity, null);
                }
                finish(result, true, null);
                return;
            }
            INTERCEPTORS.interceptors.get(index).chengjimxylmexph(phone, activity, new LoginListeners.chengjiqvlvxunu() {
                @Override
                public void chengjimxylmexph() {
                    runInterceptor(index + 1, activity, phone, result);
                }

                @Override
                public void chengjimxylmexph(int code, String message) {
                    LoginApi.getInstance().clear();
                    finish(result, false, message);
                }
            });
        }

        private static void finish(SignInResult result, boolean success, String message) {
            if (result != null) {
                result.onResult(success, message);
            }
        }
    }
}
