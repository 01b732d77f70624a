/*
 * Answers whether the screen has a notch: a top-edge cutout has been reported through the window
 * insets, or the platform declares a built-in display cutout.
 */
package com.didi.map.sdk.fullscreen.notch;

import android.content.Context;

import com.didi.map.sdk.fullscreen.CutoutState;
import com.didi.map.sdk.fullscreen.CutoutUtils;

public final class NotchChecker {

  private NotchChecker() {
  }

  public static boolean hasNotch(Context context) {
    return CutoutState.getCutoutRect() != null || CutoutUtils.hasBuiltInDisplayCutout(context);
  }
}
