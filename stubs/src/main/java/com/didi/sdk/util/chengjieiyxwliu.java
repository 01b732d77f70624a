/*
 * Stand-in for the maker's bitmap helper (com.didi.sdk.util): scales a bitmap to a size.
 */
package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class chengjieiyxwliu {

    private chengjieiyxwliu() {
    }

    public static Bitmap chengjimxylmexph(Bitmap bitmap, float width, float height, ImageView.ScaleType scaleType,
            boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width), Math.max(1, (int) height), filter);
    }
}
