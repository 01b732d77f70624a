/*
 * The commission-free tag of the trip-end pages: an icon and a text on a rounded, bordered
 * background, all in the colors and images the server sends with the order's tag.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A horizontal row built in code: a square 14dp icon and a text, with small padding. setData fills
 * both from server strings. The text, background and border colors are parsed with a fallback,
 * Glide loads the icon, and the rounded, stroked background is set at once. A downloaded picture
 * replaces that background when one is given and loads.
 */
public class FreeCommissionView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;

    public FreeCommissionView(Context context) {
        this(context, null);
    }

    public FreeCommissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp in pixels, truncated by the cast. For example, density 2.75 gives 11 px of
        // horizontal padding and 5 px of vertical padding (11 / 2 in integer division).
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        iconView = new ImageView(context);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(String text, String textColor, String icon, String backgroundPicUrl,
                        String backgroundColor, String borderColor) {
        textView.setText(text);
        // The fallback is the current color, so a missing or unparsable textColor leaves the text
        // color as it was.
        textView.setTextColor(parseColor(textColor, textView.getCurrentTextColor()));
        Glide.with(getContext()).load(icon).into(iconView);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        background.setColor(parseColor(backgroundColor, Color.TRANSPARENT));
        // The stroke is at least 1 px wide. At density 0.75 the cast gives 0, which is raised to
        // 1.
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density),
                parseColor(borderColor, Color.TRANSPARENT));
        setBackground(background);
        // Once loaded, the picture replaces the gradient entirely, so the background and border
        // colors no longer show. A failed load leaves the gradient in place.
        if (!TextUtils.isEmpty(backgroundPicUrl)) {
            Glide.with(getContext()).load(backgroundPicUrl).into(new CustomViewTarget<FreeCommissionView, Drawable>(this) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    getView().setBackground(resource);
                }

                // The empty failure and cleared handlers keep whatever background is already set.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown color string; the
            // catch turns that into the fallback.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
