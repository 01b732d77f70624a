/*
 * Told when the window insets report the display cutout at the top edge (null when there is none).
 */
package com.didi.map.sdk.fullscreen.cutout;

import android.graphics.Rect;

public interface CutoutCallback {

  void onCutoutChanged(Rect cutoutRect);
}
