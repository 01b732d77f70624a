/*
 * Stand-in for the maker's upgrade SDK (com.didichuxing.upgrade, not in the repo), the host that
 * checks for and installs new app versions. It keeps what the app configures so the app runs, and
 * checks for no update, as no update server exists here.
 */
package com.didichuxing.upgrade.sdk;

import android.content.Context;

import com.didichuxing.upgrade.ui.notification.NotificationConfig;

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

    /** Starts the checks after delayMillis: with no update server here, there is none to run. */
    public void start(Context context, long delayMillis) {
    }

    public void release() {
    }
}
