/*
 * Glide target that sets a loaded Drawable as the background of a TextView, used by CardTagBinder
 * for tag pictures.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 将加载到的图片设置为TextView的背景
 */
final class BackgroundTarget extends SimpleTarget<Drawable> {
        final TextView view;

        BackgroundTarget(TextView view) {
            this.view = view;
        }

    @Override
    public void onResourceReady(@NonNull Drawable resource,
            @Nullable Transition<? super Drawable> transition) {

            // setBackground exists only from API 16 (Jelly Bean), so older devices fall back to
            // the deprecated setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(resource);
            } else {
                view.setBackgroundDrawable(resource);
            }
        }
    }
