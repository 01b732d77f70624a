/*
 * Tracks device signals used alongside location: whether Wi-Fi is on, whether Wi-Fi scanning stays
 * available, the GPS provider setting, the spacing of Wi-Fi scans, and ambient light and air
 * pressure. One shared instance is built from the first non-null Context passed to getInstance.
 * start registers a broadcast receiver and a single sensor listener for both sensors, and stop
 * releases them. Callers then poll the getters. Light, pressure and scan interval are cached with
 * timestamps and read as 0 once older than 20 seconds, while the Wi-Fi and GPS-setting queries ask
 * the system on every call.
 */
package com.peltelin.driver.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 监听WIFI状态、GPS开关状态、WIFI扫描时间间隔、光感和气压数据
 */
public class LocationSignalMonitor {

    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile LocationSignalMonitor instance;
    private Context context;
    private WifiManager wifiManager;
    private SensorManager sensorManager;
    /**
     * Changes only when the receiver sees a providers-changed broadcast, so it stays false until
     * one arrives.
     */
    boolean gpsEnabled = false;
    // 气压数据、光线强度（对外以 lightLevel*100 的 int 值返回）
    float pressureValue = 0.0F, lightLevel = 0.0F;
    // 数据更新时的时间戳
    long pressureTimestamp, lightTimestamp = 0;
    private Sensor lightSensor, pressureSensor;
    /**
     * Shared by all three cached getters. A reading taken 21 s ago returns 0, one taken 19 s ago
     * is returned as is.
     */
    private static final long STALE_TIMEOUT_MS = 20 * 1000;// 20秒超时限制
    private long lastScanTime = 0;// 上个wifi扫描时间戳，配合WIFI扫描时间间隔使用
    private long scanInterval = 0;// 当前手机wifi扫描间隔，单位毫秒

    private LocationSignalMonitor(Context context) {
        this.context = context;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * A null context returns null without creating anything. Once the instance exists, later
     * contexts are ignored and the first one is kept.
     */
    public static LocationSignalMonitor getInstance(Context context) {
        if (context == null) {
            return null;
        }

        if (instance == null) {
            synchronized (LocationSignalMonitor.class) {
                if (instance == null) {
                    instance = new LocationSignalMonitor(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        if (context != null) {
            // 注册监听WIFI连接状态变化
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
                context.registerReceiver(wifiReceiver, filter);
            } catch (Exception e) {
            }
            // 注册传感器监听对象
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Either sensor may be absent on a device. The try blocks below swallow any failure so
            // one missing sensor does not stop the other from registering.
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);// 光线传感器
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);// 压力传感器
            try {
                // 监听光线传感器变化
                sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
            }
            try {
                // 监听压力传感器变化
                sensorManager.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
            }

        }
    }

    public void stop() {
        if (context != null) {
            // 解除监听
            sensorManager.unregisterListener(sensorListener);
            try {
                context.unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
            }
        }
    }

    // 获取WIFI是否开启
    public boolean isWifiEnabled() {
        boolean enabled = false;
        if (wifiManager == null) {
            return false;
        }
        try {
            enabled = wifiManager.isWifiEnabled();
        } catch (Exception e) {
            // ignore it
        }

        return enabled;
    }

    // 获取wifi是否断开时可进行扫描
    public boolean isWifiScanAlwaysAvailable() {
        boolean enabled = false;
        if (wifiManager == null) {
            return false;
        }
        // Reflection is used only on API 18 and above. Below that, or if the call throws or yields
        // anything whose string form is not "true", the result is false.
        if (android.os.Build.VERSION.SDK_INT > 17) {
            try {
                enabled = String.valueOf(WifiReflection.invoke(wifiManager, "isScanAlwaysAvailable"))
                        .equals("true");
            } catch (Exception e) {
                // ignore it
            }
        }
        return enabled;
    }

    // 获取gps开关状态，低版本
    public boolean isGpsProviderEnabled() {
        String locationProviders = null;
        // The setting is a comma-separated provider list, and a substring match on "gps" decides
        // the result.
        locationProviders = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return locationProviders != null && locationProviders.contains("gps");
    }

    // 获取GPS是否开启
    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    // 获取光线强度，超过有效期返回0
    public int getLightLevel() {
        // The timestamps start at 0, so before any update the elapsed time is huge and 0 is
        // returned. Example: lightLevel 3.25 updated 5 s ago gives 325.
        long t = System.currentTimeMillis() - lightTimestamp;
        if (t > STALE_TIMEOUT_MS) {
            return 0;
        } else {
            return (int) (lightLevel * 100);
        }

    }

    // 获取气压数据，超过有效期返回0
    public int getPressureLevel() {
        // The fractional part is truncated, so 1013.7 is returned as 1013.
        long t = System.currentTimeMillis() - pressureTimestamp;
        if (t > STALE_TIMEOUT_MS) {
            return 0;
        } else {
            return (int) pressureValue;
        }

    }

    /**
     * 记录WIFI扫描时间，并计算与上次扫描的间隔
     */
    public void recordScanTime(long curTime) {
        // The first call only stores the time. Calls at 1000 and then 4000 make scanInterval 3000
        // ms.
        if (lastScanTime != 0) {
            scanInterval = curTime - lastScanTime;
        }
        lastScanTime = curTime;
    }

    public int getScanInterval() {
        // With no scan recorded, lastScanTime is 0 and this returns 0, as it also does when the
        // last scan is over 20 s old.
        long t = System.currentTimeMillis() - lastScanTime;
        if (t > STALE_TIMEOUT_MS) {
            return 0;
        } else {
            return (int) scanInterval; // ms
        }
    }

    // WIFI及GPS状态变化广播
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Other actions delivered here, such as supplicant state changes, leave gpsEnabled
            // untouched.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                gpsEnabled = isGpsProviderEnabled();
            }
        }

    };

    // 光感、气压获取方式
    SensorEventListener sensorListener=new SensorDataListener(this);
}
