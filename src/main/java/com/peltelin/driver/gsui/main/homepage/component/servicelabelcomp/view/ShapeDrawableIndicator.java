/*
 * Draws a banner page indicator as a row of bitmaps, one per page: the selected bitmap marks the
 * current page and the normal bitmap marks the others. The constructors load both bitmaps, either
 * from styled attributes or from drawable resource ids; toBitmap renders any drawable that is not
 * a BitmapDrawable. onMeasure sizes the view from the page count and spacing in the inherited
 * config. onDraw then lays the bitmaps out left to right using the same config.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.peltelin.driver.R;
import com.youth.banner.indicator.BaseIndicator;

public class ShapeDrawableIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    public ShapeDrawableIndicator(Context context) {
        this(context, null);
    }

    public ShapeDrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ShapeDrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable is read as the normal image and index 1 as the selected one.
        // Unlike toBitmap, this path takes each bitmap straight from a BitmapDrawable cast.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        if (a != null) {
            BitmapDrawable normalDrawable = (BitmapDrawable) a.getDrawable(0);
            BitmapDrawable selectedDrawable = (BitmapDrawable) a.getDrawable(1);
            normalBitmap = normalDrawable.getBitmap();
            selectedBitmap = selectedDrawable.getBitmap();
        }
    }

    public ShapeDrawableIndicator(Context context, @DrawableRes int normalDrawable, @DrawableRes int selectedDrawable) {
        super(context);
        normalBitmap = toBitmap(getResources().getDrawable(normalDrawable));
        selectedBitmap = toBitmap(getResources().getDrawable(selectedDrawable));
    }

    /**
     * Returns the backing bitmap of a BitmapDrawable as is. Any other drawable is painted into a
     * new ARGB_8888 bitmap of its intrinsic size, with its bounds set to cover the whole canvas.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, the size computed by super is kept.
        if (count > 1) {
            // One slot is counted at the selected bitmap's width and the rest at the normal
            // bitmap's width, plus the gaps between slots.
            // For example, 3 pages, 10px bitmaps and 4px spacing give 10 + 4*2 + 10*2 = 38. The
            // height is the taller of the two bitmaps.
            int width = selectedBitmap.getWidth() + config.getIndicatorSpace() * (count - 1) + normalBitmap.getWidth() * (count - 1);
            int maxHeight = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());
            setMeasuredDimension(width, maxHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) return;

        float left = 0;
        // dH centres a shorter normal bitmap vertically against the selected one. For example,
        // heights 12 and 8 give an offset of 2, while the selected bitmap is drawn at top 0.
        float dH = (selectedBitmap.getHeight() - normalBitmap.getHeight()) / 2f;
        for (int i = 0; i < count; i++) {
            //绘制Indicator
            canvas.drawBitmap(config.getCurrentPosition() == i ? selectedBitmap : normalBitmap, left, config.getCurrentPosition() == i ?0: dH, mPaint);
            // Each slot advances by the width of the bitmap actually drawn there, plus the
            // configured spacing.
            left += (config.getCurrentPosition() == i ? selectedBitmap : normalBitmap).getWidth() + config.getIndicatorSpace();
        }
    }
}
