/*
 * Deferred step that loads a prepared Glide request into the holder's thumbnailView when run, so
 * building the request and attaching it can happen at different times.
 */
package com.peltelin.driver.ui.intercept;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

class ThumbnailIntoRunnable implements Runnable {

    final ThumbnailViewHolder holder;
    final RequestBuilder<Drawable> builder;

    ThumbnailIntoRunnable(ThumbnailViewHolder holder, RequestBuilder<Drawable> builder) {
        this.holder = holder;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.into(holder.views.thumbnailView);
    }
}
