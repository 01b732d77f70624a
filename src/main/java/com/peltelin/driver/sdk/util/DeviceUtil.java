/*
 * Device state the start screen checks, and the device facts the web view's pages are given.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.peltelin.driver.lib.SecurityLib;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * True when the system's GPS location provider is switched on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The app's version and the device, as the web view appends them to its user agent. */
    public static String getDeviceInfo(Activity activity) {
        return AppUtil.getVersionName(activity) + " (" + getMobileType() + "; Android " + getOsVersion() + ")";
    }

    /** The device's id (its Android id), or "" where it has none. */
    public static String getDeviceId(Context context) {
        return SecurityLib.getDeviceId(context);
    }

    /** The device fingerprint (ddfp) sent with requests: the device id. */
    public static String getDdfp(Context context) {
        return getDeviceId(context);
    }

    /** The device's model name. */
    public static String getMobileType() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "10". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's first IPv4 address that is not a loopback one, or "" when it has none. */
    public static String getRealIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /** The name of the Wi-Fi network the device is joined to, without quotes, or "". */
    public static String getWifiName(Context context) {
        WifiInfo info = getWifiInfo(context);
        String ssid = info != null ? info.getSSID() : null;
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    /** The MAC address (BSSID) of the Wi-Fi access point the device is joined to, or "". */
    public static String getWifiMac(Context context) {
        WifiInfo info = getWifiInfo(context);
        String bssid = info != null ? info.getBSSID() : null;
        return bssid != null ? bssid : "";
    }

    private static WifiInfo getWifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return manager != null ? manager.getConnectionInfo() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
