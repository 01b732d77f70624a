/*
 * Starts the quality-monitoring and feedback SDKs once toggles are ready. The constructor keeps
 * the Application and registers a ToggleManager ready listener; the listener runs initSdks on a
 * new thread, which launches MASSDK, installs its data providers, routes its report logging to the
 * "massdk" logger and starts feedback only if AppHelper is ready. Providers read current driver
 * values on each call, mapping null to an empty string.
 */
package com.peltelin.driver.sdk;

import android.app.Application;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.report.ReportConfig;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FeedbackConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.base.AppHelper;

public final class QualityMonitorInitializer {

    private final Application application;

    public QualityMonitorInitializer(AppInfoProvider appInfoProvider) {
        this.application = appInfoProvider.getApplication();
        // Work begins only when toggles are ready, and then off the thread delivering that event.
        ToggleManager.getInstance().addReadyListener(() -> initInBackground());
    }

    private void initInBackground() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                initSdks();
            }
        }).start();
    }

    private void initSdks() {
        // The version is set before launch(); providers and logging are installed only after it.
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION);
        MASSDK.launch(application);
        registerProviders();
        initLogging();
        // Checked once; if AppHelper is not ready now, this path never starts feedback.
        if (AppHelper.isReady()) {
            initFeedback();
        }
    }

    private void initFeedback() {
        FeedbackConfig.setGetBusinessId(new BusinessIdProvider(this));
        FeedbackConfig.setGetLanguage(new LanguageProvider(this));
        FeedbackActivator.start(application);
    }

    private void initLogging() {
        ReportConfig.logEnabled = true;
        final com.didi.sdk.logging.Logger omegaLogger = com.didi.sdk.logging.LoggerFactory
                .getLogger("massdk");
        // Every report log goes to the massdk logger with message and throwable; forwardLog drops
        // the level i.
        com.didichuxing.mas.sdk.quality.report.ReportLogger.callback = (i, str, th) -> forwardLog(omegaLogger, i,
                str, th);
    }

    private static void forwardLog(com.didi.sdk.logging.Logger omegaLogger, int i, String msg, Throwable th) {
        omegaLogger.info(msg, th);
    }

    public void registerProviders() {
        // Each lambda reads the current value when invoked, so nothing is cached at registration.
        MASSDK.setGetUid(() -> resolveUid());
        MASSDK.setGetPhone(() -> resolvePhone());
        MASSDK.setGetCityId(() -> resolveCityId());
        MASSDK.setGetChannel(() -> resolveChannel());
        MASSDK.setGetUiCid(new UiCidProvider(this));
        MASSDK.setGetDidiDeviceId(() -> resolveDeviceId());
    }

    private static String resolveUid() {
        String driverId = ImConfig.getInstance().getDriverId();
        return driverId == null ? "" : driverId;
    }

    private static String resolvePhone() {
        String phone = ImConfig.getInstance().getDriverPhone();
        return phone == null ? "" : phone;
    }

    /**
     * Any failure, e.g. a null or "abc" city id, is logged and yields -1.
     */
    private static int resolveCityId() {
        try {
            return Integer.parseInt(com.didi.sdk.foundation.core.location.manager.DriverLocationManager.getInstance()
                    .getCityId());
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            return -1;
        }
    }

    private static String resolveChannel() {
        String channel = DriverApplication.getInstance().getChannel();
        return channel == null ? "" : channel;
    }

    private static String resolveDeviceId() {
        String deviceId = com.peltelin.driver.lib.SecurityLib.getDeviceId(DriverApplication.getInstance());
        return deviceId == null ? "" : deviceId;
    }
}
