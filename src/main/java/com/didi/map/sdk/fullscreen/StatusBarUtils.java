/*
 * Adjusts an Activity's status bar, making it transparent or translucent with the layout under it
 * or white with dark icons, and measures its height. Both public setters require API 19 through
 * isSupported. Both finish in setSystemUiFlags, which acts only from API 23 and ORs the icon and
 * fullscreen flags onto the decor view's current visibility.
 */
package com.didi.map.sdk.fullscreen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

  private StatusBarUtils() {
  }

  public static void setTranslucent(Activity activity) {
    // Defaults lightIcons to false, which sets the light-status-bar flag on API 23 and later.
    setTranslucent(activity, false);
  }


  public static void setTranslucent(Activity activity, boolean lightIcons) {
    if (activity == null) {
      return;
    }
    if (isSupported()) {
      applyTranslucentStatus(activity, lightIcons);
    }
  }

  public static void setLightStatusBar(Activity activity) {
    if (activity == null || !isSupported()) {
      return;
    }

    Window window = activity.getWindow();
    if (window == null) {
      return;
    }

    if (Build.VERSION.SDK_INT >= 23) {
      window.setStatusBarColor(Color.WHITE);
    }
    setSystemUiFlags(window.getDecorView(), false, false);
  }


  @TargetApi(19)
  private static void applyTranslucentStatus(Activity activity, boolean lightIcons) {
    if (activity == null) {
      return;
    }
    Window window = activity.getWindow();
    if (window == null) {
      return;
    }

    // setSystemUiVisibility replaces every earlier decor-view flag with immersive-sticky and
    // layout-fullscreen, so it runs before setSystemUiFlags, which reads and extends the current
    // value.
    if (Build.VERSION.SDK_INT >= 23) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= 19) {
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setSystemUiFlags(window.getDecorView(), lightIcons, true);
  }


  public static int statusBarHeight = 0;

  public static boolean isSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

  private static void setSystemUiFlags(View view, boolean lightIcons, boolean fullScreen) {
    if (view == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 23) {
      int vis = view.getSystemUiVisibility();
      if (fullScreen) {
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      }
      // Light status bar flag means dark icons; clear it for light icons.
      if (lightIcons) {
        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      } else {
        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }
      view.setSystemUiVisibility(vis);
    }
  }

  public static int getStatusBarHeight(Context context) {
    if (context == null) {
      return 0;
    }

    // The cached height is used only when it is positive and the manufacturer is non-empty;
    // otherwise the dimension resource is read again. A missing resource returns the previous
    // cached value, which may be 0.
    if (statusBarHeight > 0 && !RomUtils.getManufacturer().equals(RomUtils.EMPTY)) {
      return statusBarHeight;
    }

    int resourceId = context.getResources()
            .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  public static int dpToPx(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Rounds half up for positive values: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28 px.
    return (int) (dp * scale + 0.5f);
  }
}
