/*
 * Detects whether the screen has a cutout and, on request, sets vendor window flags. One check
 * reads a framework string resource and caches the answer. The others probe vendor classes, system
 * features, settings and system properties, mostly by reflection, and most of them return false
 * instead of throwing when the probe is unavailable. In the two checks that take a has argument,
 * setting it changes the result from "a notch exists" to "the window flag could be applied".
 */
package com.didi.map.sdk.fullscreen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.didi.map.sdk.fullscreen.notch.NotchChecker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CutoutUtils {

  public static final int FLAG_CUTOUT_8 = 0x00000008;

  public static final int FLAG_CUTOUT_32 = 0x00000020;

  private static final int FLAG_CUTOUT_256 = 0x00000100;

  private static final int FLAG_CUTOUT_512 = 0x00000200;

  private static final int FLAG_CUTOUT_1024 = 0x400;

  private static final int FLAG_HUAWEI_NOTCH = 0x00010000;

  private static final String LOG_TAG = "lcyUnderPCutout";


  /**
   * -1 means not yet checked, 0 no cutout, 1 a cutout; the value is shared by all callers for the
   * process lifetime.
   */
  private static int builtInCutout = -1;


  public static boolean hasBuiltInDisplayCutout(Context context) {
    if (context == null) {
      return false;
    }
    // A null context returns before this point and never fills the cache; a lookup that throws
    // caches 0 and is not retried.
    if (builtInCutout == -1) {
      int result = 0;
      try {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string",
                "android");
        String cutoutSpec = null;
        if (identifier > 0) {
          cutoutSpec = resources.getString(identifier);
        }
        result = (cutoutSpec != null && !TextUtils.isEmpty(cutoutSpec)) ? 1 : 0;
      } catch (Throwable ignore) {
      }
      builtInCutout = result;
    }
    return builtInCutout >= 1;
  }


  /**
   * Loads the vendor class through the context's class loader and calls its static no-argument
   * method. When that reports a notch and has is true, the result is whether the flag helper below
   * succeeded. A missing class or method, a null context or any invocation failure is caught and
   * gives false.
   */
  public static boolean hasHuaweiCutout(Context context, Window window, boolean has) {
    try {
      ClassLoader classLoader = context.getClassLoader();
      Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
      boolean ret = (boolean) get.invoke(HwNotchSizeUtil);
      if (ret) {
        log("UnderPCutoutUtils hasHuaweiHasCutout true");
        if (has) {
          ret = setHuaweiNotchFlag(window);
          log("UnderPCutoutUtils useHuaweiHasCutout :" + ret);
          return ret;
        }
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * Wraps the window's current LayoutParams in the vendor LayoutParamsEx class and calls
   * addHwFlags with 0x00010000; a null window or any reflection failure gives false.
   */
  private static boolean setHuaweiNotchFlag(Window window) {
    if (window == null) {
      return false;
    }
    WindowManager.LayoutParams lp = window.getAttributes();
    try {
      Class layoutParams = Class.forName("com.huawei.android.view.LayoutParamsEx");
      Constructor con = layoutParams.getConstructor(WindowManager.LayoutParams.class);
      Object layoutParamsExObject = con.newInstance(lp);
      Method method = layoutParams.getMethod("addHwFlags", int.class);
      method.invoke(layoutParamsExObject, FLAG_HUAWEI_NOTCH);
    } catch (Exception e) {
      log("useHuaweiHasCutout Exception e = " + e.getMessage());
      return false;
    }
    return true;
  }


  /**
   * Only the system feature decides the result; the system property is read just to be logged.
   */
  public static boolean hasOppoCutout(Context context) {
    if (context == null) {
      return false;
    }
    boolean ret = false;

    PackageManager packageManager = context.getPackageManager();
    if (packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
      ret = true;

      String heteromorphism = RomUtils.getSystemProperty("ro.oppo.screen.heteromorphism");
      log("getOppoHasCutout heteromorphism = " + heteromorphism);
    }
    return ret;
  }


  /**
   * The reflective feature query runs first, and NotchChecker.hasNotch is consulted only when that
   * query returns false; if loading the class or method throws, neither check counts and the
   * result is false.
   */
  public static boolean hasVivoCutout(Context context) {
    boolean ret = false;
    try {
      Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
      Method method = ftFeature.getMethod("isFeatureSupport", int.class);
      if ((boolean) method.invoke(ftFeature, FLAG_CUTOUT_32) || NotchChecker.hasNotch(context)) {
        ret = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret;
  }

  private static boolean setXiaomiCutoutFlag(Window window) {
    if (window == null) {
      return false;
    }
    try {
      Method method = Window.class.getMethod("addExtraFlags", int.class);
      // Passes 0x100 + 0x200 = 0x300 (768) to the hidden addExtraFlags method; false if it cannot
      // be found or invoked.
      method.invoke(window, FLAG_CUTOUT_256 + FLAG_CUTOUT_512);
    } catch (Exception e) {
      return false;
    }
    return true;
  }


  /**
   * Below API 17 this returns false without probing. force_black set to 1 gives false even when a
   * notch is reported, and a notch counts only when the property reads exactly 1.
   */
  public static boolean hasXiaomiCutout(Context context, Window window, boolean has) {
    if (context == null) {
      return false;
    }
    boolean ret = false;
    if (Build.VERSION.SDK_INT >= 17) {
      ret =
              Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
      if (ret) {
        log("UnderPCutoutUtils hasXiaomiHasCutout force_black true");
        return false;
      }
      ret = RomUtils.getSystemPropertyFlag("ro.miui.notch");
      if (ret) {
        log("UnderPCutoutUtils hasXiaomiHasCutout true");
        // With has set, the flags 0x100 + 0x200 + 0x400 = 0x700 (1792) are added first and a
        // failure is only printed; the helper then adds 0x300, and its success is returned.
        if (has) {
          try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window, FLAG_CUTOUT_256 + FLAG_CUTOUT_512 + FLAG_CUTOUT_1024);
          } catch (Exception e) {
            e.printStackTrace();
          }
          ret = setXiaomiCutoutFlag(window);
          log("UnderPCutoutUtils useXiaomiHasCutout :" + ret);
          return ret;
        }
        return true;
      } else {
        return false;
      }
    } else {
      return ret;
    }
  }

  private static void log(String message) {
    Log.d(LOG_TAG, message);
  }
}
