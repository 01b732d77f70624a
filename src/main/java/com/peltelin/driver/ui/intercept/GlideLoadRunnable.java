/*
 * Builds a Glide request for the fragment's image URL that caches all data on disk and shows a
 * default placeholder. It then posts an ImageIntoRunnable through DelayedTaskRunner, which attaches
 * the request to the page's image view later.
 */
package com.peltelin.driver.ui.intercept;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.didi.sdk.util.DelayedTaskRunner;
import com.peltelin.driver.R;

class GlideLoadRunnable implements Runnable {

    final InterceptDialogFragment fragment;
    final String url;

    GlideLoadRunnable(InterceptDialogFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // Glide.with(fragment) ties the request to the fragment's lifecycle.
        RequestBuilder<Drawable> requestBuilder = Glide.with(fragment).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_person_center_default_menu);
        DelayedTaskRunner.post(new ImageIntoRunnable(fragment.holder, requestBuilder));
    }
}
