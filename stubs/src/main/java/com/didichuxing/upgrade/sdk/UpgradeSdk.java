/*
 * Stand-in for the maker's upgrade SDK (com.didichuxing.upgrade, not in the repo), the host that
 * checks for and installs new app versions. It keeps what the app configures; start asks the server
 * it was given (dAppUpdate/index) for the newest version, and a version newer than the app's is
 * offered in a dialog made with the app's UI provider: update opens the package's URL.
 */
package com.didichuxing.upgrade.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.didiglobal.rabbit.Rabbit;

import com.didichuxing.upgrade.ui.notification.NotificationConfig;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps what the app sets. start posts a delayed task to the main thread that runs one check on a
 * new thread. The check posts a form to the set server URL, or to the host provider's value when
 * no URL is set. When the reply's data.version is newer than the app version, a dialog is posted
 * back to the main thread and shows only over a live Activity. release drops a start that is still
 * pending.
 */
public final class UpgradeSdk {

    /** A value the SDK reads from the app each time it needs it. */
    public interface Provider {
        String get();
    }

    private static final UpgradeSdk INSTANCE = new UpgradeSdk();

    private String serverUrl;
    private String appId;
    private String appKey;
    private Provider serverHostProvider;
    private Provider channelIdProvider;
    private Provider appVersionProvider;
    private Provider cityIdProvider;
    private Provider accuracyProvider;
    private Provider speedProvider;
    private NotificationConfig uiProvider;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpgradeSdk() {
    }

    public static UpgradeSdk getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setServerHostProvider(Provider provider) {
        this.serverHostProvider = provider;
    }

    public void setChannelIdProvider(Provider provider) {
        this.channelIdProvider = provider;
    }

    public void setAppVersionProvider(Provider provider) {
        this.appVersionProvider = provider;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCityIdProvider(Provider provider) {
        this.cityIdProvider = provider;
    }

    public void setAccuracyProvider(Provider provider) {
        this.accuracyProvider = provider;
    }

    public void setSpeedProvider(Provider provider) {
        this.speedProvider = provider;
    }

    public void setUiProvider(NotificationConfig uiProvider) {
        this.uiProvider = uiProvider;
    }

    /** Checks once after delayMillis; a newer version is offered over the context's screen. */
    public void start(Context context, long delayMillis) {
        main.postDelayed(() -> new Thread(() -> check(context)).start(), delayMillis);
    }

    private void check(Context context) {
        String base = serverUrl != null ? serverUrl : serverHostProvider.get();
        FormBody form = new FormBody.Builder().add("notice_type", "auto")
                .add("app_version", String.valueOf(appVersionProvider.get()))
                .add("channel", String.valueOf(channelIdProvider.get()))
                .add("city_id", String.valueOf(cityIdProvider.get())).build();
        Request request = new Request.Builder().url(base + "/biz-api/v1/driver/dAppUpdate/index").post(form).build();
        try (Response response = Rabbit.instance.getOkHttpClient().newCall(request).execute()) {
            JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
            if (data != null && isNewer(data.optString("version"), appVersionProvider.get())) {
                main.post(() -> offer(context, data));
            }
        } catch (Exception e) {
            android.util.Log.w("UpgradeSdk", "upgrade check failed", e);
        }
    }

    private void offer(Context context, JSONObject data) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        boolean force = data.optBoolean("force_update");
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setIcon(uiProvider.getIconRes())
                .setTitle(uiProvider.getTitle())
                .setMessage(uiProvider.getContent() + " " + data.optString("version") + "\n" + data.optString("desc"))
                .setCancelable(!force)
                .setPositiveButton(android.R.string.ok, (d, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("update_url")))));
        if (!force) {
            dialog.setNegativeButton(android.R.string.cancel, null);
        }
        dialog.show();
    }

    /** Whether version a is newer than b, number by number. */
    static boolean isNewer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
    }
}
