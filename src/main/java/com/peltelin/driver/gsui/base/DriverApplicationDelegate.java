/*
 * Runs the driver app's start-up work as an application lifecycle callback registered through
 * ServiceProvider. onCreate first initializes app state, the foreground monitor (with the
 * background TTS listener), login, logging, push and the guard icon. It then hands further setup
 * (network listener, utilities, safety guard) to AppInitRunnable on the background executor. After
 * that it initializes status broadcasting, GreatWall, safety, face, location, hot patch, gallery,
 * navigation and click tracking, in that order, on the calling thread.
 */
package com.peltelin.driver.gsui.base;

import android.app.Application;
import android.content.Context;

import com.didi.dynamic.manager.DynamicManager;
import com.didi.greatwall.business.GreatWallManager;
import com.didi.nav.sdk.NavSdk;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.safety.god.manager.SafetyGod;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.onehotpatch.commonstatic.PatchManager;
import com.didi.sdk.onehotpatch.downloader.HotPatchDownloadListener;
import com.didichuxing.diface.DiFace;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.gallery.Gallery;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.AppForegroundMonitor;
import com.peltelin.driver.gsui.orderflow.common.component.safetycard.GuardIconAttachHelper;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.push.PushInitializer;
import com.peltelin.driver.gsui.config.LocationServiceConfig;
import com.peltelin.driver.gsui.config.LogConfigInitializer;
import com.peltelin.driver.orderflow.StatusBroadcaster;
import com.peltelin.driver.sdk.AbstractApplicationLifecycleListener;
import com.peltelin.driver.sdk.AppInfoProvider;
import com.peltelin.driver.sdk.AppLifecycleCallbacks;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.sdk.util.NavBackManager;
import com.peltelin.driver.sdk.util.SdkUtils;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.app.AppStateManager;
import com.peltelin.driver.util.CommonParams;
import com.ride.sdk.safetyguard.api.SafetyGuardMgr;

@ServiceProvider(service = AppLifecycleCallbacks.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    /// 日志缓存(Cache)文件扩展名.
    private static final String LOG_CACHE_SUFFIX = ".HLC";
    /// 日志(Log)文件扩展名
    private static final String LOG_SUFFIX = ".HLOG";
    /// 日志文件扩展名
    private static final String LOG_FILE_SUFFIX = ".HL";

    /// 存储最小空间: 550 MB
    private static final long MIN_STORAGE_BYTES = 550 * 1024 * 1024;

    /// 日志文件总大小: 5 MB
    private static final long MAX_LOG_SIZE_BYTES = 5 * 1024 * 1024;

    // 启动标记
    static boolean logEnabled = true;
    public static boolean started = false;

    /**
     * Built once from this delegate and handed to NavBackManager in registerNetworkListener, so
     * every registration uses the same listener instance.
     */
    private NavBackManager.NavCallback networkListener
            = new NavBackViewFactory(this);

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        final Application application = appInfoProvider.getApplication();
        AppStateManager.getInstance().init();
        AppForegroundMonitor.getInstance().register(application);
        registerTtsListener(application);
        DriverLoginHelper.getInstance().init(application);
        LogConfigInitializer.INSTANCE.init(application);
        PushInitializer.getInstance().register();
        GuardIconAttachHelper.getInstance();
        // AppInitRunnable receives this delegate and the Application and is handed to the
        // background executor instead of being run inline here; it initializes the safety guard
        // when no phone is bound.
        BackgroundExecutor.getInstance().execute(new AppInitRunnable(this, application));
        StatusBroadcaster.register(application);
        GreatWallManager.getInstance().init(application);
        initSafetyGod(application);
        DiFace.init();
        LocationServiceConfig.INSTANCE.init(application);
        initHotPatch(application);
        Gallery.init(appInfoProvider.getApplication());
        NavSdk.init(DriverRouteParamReq.DriverSourceType.SouceTypeKeQi);
        ClickTracker.init();
    }

    /**
     * 初始化增量更新工具
     */
    private void initHotPatch(Application application) {
        DynamicManager.setHost(PatchManager.getHost(application));
        DynamicManager mDynamicManager = DynamicManager.getInstance(application);
        // cityId stays 0 when the location tag is not a decimal integer. For example, the tag "12"
        // gives 12, while "abc" or a null tag makes Integer.parseInt throw NumberFormatException,
        // which is swallowed so hot patch setup still proceeds.
        int cityId = 0;
        try {
            cityId = Integer.parseInt(LocationServiceProxy.getInstance().getTag());
        } catch (NumberFormatException e){

        }
        // Passes the app key, the driver phone and the parsed tag, then the city id and accuracy
        // read from the location proxy, and an empty final argument.
        mDynamicManager.init(PatchManager.getAppKey(application),
                ImConfig.getInstance().getDriverPhone(),
                cityId,
                LocationServiceProxy.getInstance().getCityId(),
                LocationServiceProxy.getInstance().getAccuracy(),
                "");
        // The download listener is registered before start so that it is already in place when
        // start runs.
        mDynamicManager.register(1, new HotPatchDownloadListener(application));
        mDynamicManager.start();
    }


    void initSafetyGuard(Application application) {
        SafetyGuardMgr.init(application, 1, SdkUtils.getSafetyGuardKey(application), "140303");
        SafetyGuardMgr.setHost(CommonParams.getHost());
    }

    /**
     * 初始化工具类，定义为 final 不允许重写
     */
    final void initUtil() {
        SdkUtils.init();
    }

    /**
     * 注册网络监听
     * @param application
     */
    final void registerNetworkListener(Application application) {
        NavBackManager.getInstance().init(application, networkListener);
    }

    /**
     * 注册语音播报监听
     * @param context
     */
    void registerTtsListener(Context context) {
        // Each call creates a new BackgroundTtsListener bound to the given context and this
        // delegate.
        AppForegroundMonitor.getInstance().addListener(new BackgroundTtsListener(this, context));
    }

    private void initSafetyGod(Context context) {
        // Both the location provider and the callback are built with this delegate; the provider
        // is supplied in init and the callback is set afterwards.
        SafetyGod.init(context, new SafetyLocationProvider(this));
        SafetyGod.setCallback(new SafetyCallback(this, context));
    }
}
