/*
 * Reads device identity from the platform: a cached lower-case manufacturer string, and system
 * properties fetched by reflection from the hidden android.os.SystemProperties class. The two
 * property readers swallow every failure and return an empty string or false. The ROM checks built
 * on them cache the property text in static fields on the first call, so later calls do no
 * reflection. The version checks go through the cached full-version getter.
 */
package com.didi.map.sdk.fullscreen;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomUtils {

    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";

    public static final String EMPTY_VALUE = "";
    public static final String VIVO = "vivo";

    public static final String OPPO = "oppo";

    public static final String EMPTY = "";

    public static final String UNKNOWN = "unknown";

    public static final String EMPTY_TEXT = "";

    public static final String SMARTISAN = "smartisan";

    public static final String SAMSUNG = "samsung";

    public static final String BRAND_360 = "360";

    private static final String EMPTY_NAME = "";
    private static String manufacturer;

    /**
     * Caches the manufacturer in lower case, so "ABC" becomes "abc". An empty Build.MANUFACTURER
     * leaves the cache empty, so each call reads it again and returns an empty string.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = "";
            } else {
                manufacturer = manufacturer.toLowerCase();
            }
        }
        return manufacturer;
    }

    /**
     * Instantiates the class and invokes get(name) on that instance. Each failure is printed and
     * the empty string is returned, so callers test with isEmpty rather than for null.
     */
    public static String getSystemProperty(String propName) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");

            Method method = spClz.getMethod("get", new Class[]{String.class});

            Object ob = spClz.newInstance();

            return (String) method.invoke(ob, new Object[]{propName});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY_NAME;
    }

    /**
     * Invokes getInt(key, 0) reflectively and gives true only when the value is exactly 1; a
     * missing key (default 0), a value of 2 and any reflection failure all give false.
     */
    public static boolean getSystemPropertyFlag(String key) {

        try {
            Class clzSystemProperties = Class.forName("android.os.SystemProperties");
            if (clzSystemProperties != null) {
                Method method = clzSystemProperties.getDeclaredMethod("getInt",
                        new Class[]{String.class, int.class});
                if (method != null && ((Integer) method.invoke(clzSystemProperties,
                        new Object[]{key, 0})).intValue() == 1) {
                    return true;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null means not yet read; an empty string from the lookup is cached like any other value and
     * is not read again.
     */
    private static String miuiCache = null;

    public static boolean isMiui() {
        if (miuiCache == null) {
            miuiCache = RomUtils.getSystemProperty("ro.miui.ui.version.name");
        }
        return !TextUtils.isEmpty(miuiCache);
    }

    /**
     * Uses the same read-once caching as the field above, for the version property.
     */
    private static String emuiVersion = null;

    public static boolean isEmui() {
        if (emuiVersion == null) {
            emuiVersion = RomUtils.getSystemProperty(EMUI_VERSION_PROP);
        }
        return !TextUtils.isEmpty(emuiVersion);
    }

    public static boolean isEmui3() {
        return isEmui30() || isEmui31();
    }

    public static boolean isEmui31() {
        String version = RomUtils.getEmuiVersion();
        // Matches the exact text "EmotionUI 3" or any text containing "EmotionUI_3.1"; contains()
        // requires a non-null version.
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    public static boolean isEmui30() {
        String version = RomUtils.getEmuiVersion();
        return version.contains("EmotionUI_3.0");
    }

    private static String emuiFullVersion = null;

    /**
     * When isEmui() is true the property is fetched a second time rather than reusing emuiVersion;
     * otherwise EMPTY is cached and later checks see an empty string.
     */
    public static String getEmuiVersion() {
        if (emuiFullVersion == null) {
            emuiFullVersion = isEmui() ? RomUtils.getSystemProperty(EMUI_VERSION_PROP) : EMPTY;
        }
        return emuiFullVersion;
    }

}
