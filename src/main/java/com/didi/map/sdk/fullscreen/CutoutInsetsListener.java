/*
 * Records the top-edge display cutout each time window insets reach the attached view, stores it
 * in the shared static CutoutState.cutoutRect, notifies the callback, and then returns the insets
 * to the view's default handling.
 */
package com.didi.map.sdk.fullscreen;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.didi.map.sdk.fullscreen.cutout.CutoutCallback;

import java.util.List;

final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {

  final CutoutCallback callback;

  CutoutInsetsListener(CutoutCallback callback) {
    this.callback = callback;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    DisplayCutout cutout = insets.getDisplayCutout();
    Rect cutoutRect = null;
    if (cutout != null) {
      List<Rect> rects = cutout.getBoundingRects();
      if (rects != null && rects.size() > 0) {
        // Take the first cutout touching the top edge.
        for (Rect rect : rects) {
          CutoutState.log(rect.toString());
          if (rect.top == 0) {
            cutoutRect = rect;
            break;
          }
        }
      }
    }
    // Null is stored when there is no cutout, no rectangles or none with top 0, which clears an
    // earlier value; the store runs before the callback so the callback can read the new state.
    CutoutState.cutoutRect = cutoutRect;
    callback.onCutoutChanged(cutoutRect);
    return view.onApplyWindowInsets(insets);
  }
}
