/*
 * Receives a Glide load: a ready resource is cast to Bitmap and handed to ImageHelper.saveBitmap,
 * and a failed load reports code 4 with "load image failed".
 */
package com.peltelin.driver.sdk.webview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide图片加载回调，加载成功后保存图片
 */
class BitmapTarget extends SimpleTarget {
    final ImageHelper owner;

    BitmapTarget(ImageHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(@NonNull Object bmp, @Nullable Transition transi) {
        // The target is raw, so this cast assumes the load was requested as a bitmap; any other
        // resource type throws ClassCastException here.
        onBitmapReady((Bitmap) bmp, transi);
    }

    public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transi) {
        this.owner.saveBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        this.owner.notifySaveResult(4, "load image failed");
    }
}
