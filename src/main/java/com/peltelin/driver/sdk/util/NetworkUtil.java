/*
 * The kind of network the device is on, as the request parameters and the web view's pages
 * report it.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "MOBILE" for the active network, "NONE" when there is no
     * connected network.
     */
    public static String getNetworkType(Context context) {
        // The manager may be missing, and the active network info may be null when nothing is
        // active; either way info stays null and the check below answers "NONE".
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that is active but not yet connected, such as one still connecting, counts as
        // none too.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other connected type, for example Ethernet, is also reported as "MOBILE" rather than
        // by its own name.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // For mobile data the subtype is the radio technology; an LTE subtype, for instance, maps
        // to "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Subtypes not listed, including unknown ones, keep the plain "MOBILE".
            default:
                return "MOBILE";
        }
    }
}
