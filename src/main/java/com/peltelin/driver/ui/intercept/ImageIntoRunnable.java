/*
 * Deferred step that loads a prepared Glide request into the holder's imageView when run, so
 * building the request and attaching it can happen at different times.
 */
package com.peltelin.driver.ui.intercept;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

class ImageIntoRunnable implements Runnable {

    final InterceptViewHolder holder;
    final RequestBuilder<Drawable> builder;

    ImageIntoRunnable(InterceptViewHolder holder, RequestBuilder<Drawable> builder) {
        this.holder = holder;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.into(holder.views.imageView);
    }
}
