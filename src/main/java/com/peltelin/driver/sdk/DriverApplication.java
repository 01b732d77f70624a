/*
 * The app's Application. It keeps the process-wide instance that the app's static getters hand
 * out, starts the foundation services through their gsui/config initializers, and passes each
 * lifecycle call on through LifecycleDispatcher to the AppLifecycleCallbacks that ServiceRegistry
 * lists. AppInfo answers the AppInfoProvider questions those callbacks ask.
 */
package com.peltelin.driver.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Process;

import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.config.KVStorageServiceConfig;
import com.peltelin.driver.gsui.config.LogConfigInitializer;
import com.peltelin.driver.gsui.config.NetServiceConfig;
import com.peltelin.driver.gsui.config.PermissionServiceConfig;
import com.peltelin.driver.gsui.config.ToggleServiceConfig;
import com.peltelin.driver.gsui.config.TrackConfigInitializer;
import com.peltelin.driver.gsui.config.TtsConfigInitializer;

public class DriverApplication extends Application {

    private static DriverApplication instance;

    private final AppInfo appInfo = new AppInfo();

    private volatile boolean initialized;

    public static DriverApplication getInstance() {
        return instance;
    }

    public static DriverApplication getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initModules();
    }

    /** Starts the services and the lifecycle callbacks once; later calls find them started. */
    public synchronized void initModules() {
        if (initialized) {
            return;
        }
        initFoundationServices();
        LifecycleDispatcher.getInstance().dispatch("onCreate", appInfo);
        initialized = true;
    }

    /**
     * The foundation services the rest of the app looks up; the KV store comes first, the logger
     * next, then the network service, which the server config is then fetched through.
     */
    private void initFoundationServices() {
        KVStorageServiceConfig.INSTANCE.initKVStorageConfig(this);
        LogConfigInitializer.INSTANCE.init(this);
        NetServiceConfig.INSTANCE.initNetConfig(this);
        PermissionServiceConfig.INSTANCE.initLoggerConfig(this);
        ConfigFacade.getInstance().refresh();
        ToggleServiceConfig.INSTANCE.initToggleConfig(this);
        TrackConfigInitializer.INSTANCE.initTrackerConfig(this);
        TtsConfigInitializer.INSTANCE.initTtsConfig(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LifecycleDispatcher.getInstance().dispatch("onConfigurationChanged", appInfo, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LifecycleDispatcher.getInstance().dispatch("onLowMemory", appInfo);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LifecycleDispatcher.getInstance().dispatch("onTrimMemory", appInfo, level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LifecycleDispatcher.getInstance().dispatch("onTerminate", appInfo);
    }

    /** True once onCreate has started the services and the lifecycle callbacks. */
    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** What the lifecycle callbacks are told about the running app. */
    private final class AppInfo implements AppInfoProvider {

        @Override
        public int getPid() {
            return Process.myPid();
        }

        @Override
        public String getProcessName() {
            ActivityManager.RunningAppProcessInfo info = getRunningProcessInfo();
            return info != null ? info.processName : getPackageName();
        }

        @Override
        public Application getApplication() {
            return DriverApplication.this;
        }

        @Override
        public ActivityManager.RunningAppProcessInfo getRunningProcessInfo() {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == getPid()) {
                        return info;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean isDebuggable() {
            return DriverApplication.this.isDebuggable();
        }

        @Override
        public boolean isOverseas() {
            return false;
        }

        @Override
        public boolean isInternalBuild() {
            return false;
        }

        @Override
        public String getChannel() {
            return DriverApplication.this.getChannel();
        }

        @Override
        public String getDeviceId() {
            return com.peltelin.driver.lib.SecurityLib.getDeviceId(DriverApplication.this);
        }

        @Override
        public String getAppKey() {
            return DriverApplication.this.getAppKey();
        }

        @Override
        public <T> T getComponent(String name) {
            return null;
        }
    }

    /** Signed in: the driver ticket from the login is stored. */
    public boolean isLogin() {
        return !android.text.TextUtils.isEmpty(com.peltelin.driver.config.ImConfig.getInstance().getDriverTicket());
    }

    /** The running app's version name, sent with the agreement requests. */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The running app's version code, shown on the About screen. */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The build's distribution channel, from the manifest's meta-data "channel". */
    public String getChannel() {
        return com.peltelin.driver.sdk.util.SdkUtil.getMarketChannel();
    }

    /** The app's config as the server sends it (dGetConfig). */
    public ConfigFacade getConfig() {
        return ConfigFacade.getInstance();
    }

    /** Only the main process, named as the package, runs the app's services. */
    public boolean isLegalProcess() {
        return isMainProcess();
    }

    public boolean isMainProcess() {
        return getPackageName().equals(appInfo.getProcessName());
    }

    /** The app's id and key with the maker's services are its package name, as the net config's. */
    public String getAppId() {
        return getPackageName();
    }

    public String getAppKey() {
        return getPackageName();
    }
}
