/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a marker icon made from a drawable or a bitmap.
 */
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class chengjizcocqdp {
    private int resId;
    private Bitmap bitmap;

    public static chengjizcocqdp chengjimxylmexph(int resId) {
        chengjizcocqdp icon = new chengjizcocqdp();
        icon.resId = resId;
        return icon;
    }

    public static chengjizcocqdp chengjimxylmexph(Bitmap bitmap) {
        chengjizcocqdp icon = new chengjizcocqdp();
        icon.bitmap = bitmap;
        return icon;
    }

    public Bitmap chengjimxylmexph(Context context) {
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(resId, null);
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
