/*
 * Holds the top-edge cutout that CutoutInsetsListener found last, and logs under the cutout tag.
 * watch() puts the listener on a view, so the callback hears each inset change.
 */
package com.didi.map.sdk.fullscreen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.didi.map.sdk.fullscreen.cutout.CutoutCallback;

public final class CutoutState {

  static volatile Rect cutoutRect;

  private CutoutState() {
  }

  /** The top-edge cutout last reported, or null. */
  public static Rect getCutoutRect() {
    return cutoutRect;
  }

  /** Reports the view's top-edge cutout to the callback on each inset change. */
  public static void watch(View view, CutoutCallback callback) {
    view.setOnApplyWindowInsetsListener(new CutoutInsetsListener(callback));
    view.requestApplyInsets();
  }

  static void log(String message) {
    Log.d("CutoutState", message);
  }
}
