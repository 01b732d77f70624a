/*
 * Loads a remote image over Glide for a request that names its url and target view, and reports
 * the outcome back to the request: the loaded drawable, or a failure. One shared instance.
 */
package com.peltelin.driver.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the load of request's url into its target; a request without a target is dropped.
     */
    public void load(final Request request) {
        final ImageView target = request.getTarget();
        if (target == null) {
            return;
        }
        Glide.with(target).load(request.getUrl()).into(new CustomViewTarget<ImageView, Drawable>(target) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                request.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                request.onFailed();
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setImageDrawable(placeholder);
            }
        });
    }

    /** One image to load: where it comes from, where it goes, and what to do with the result. */
    public interface Request {
        String getUrl();

        ImageView getTarget();

        void onLoaded(Drawable drawable);

        void onFailed();
    }
}
