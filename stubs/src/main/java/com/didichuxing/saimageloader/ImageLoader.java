/*
 * Stand-in for the maker's image loader (com.didichuxing.saimageloader): a resource is set on the
 * view; a URL is handed to Glide.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    private final Context context;
    private String url;
    private int resId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader loadUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader loadResource(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        if (resId != 0) {
            view.setImageResource(resId);
        } else if (url != null && !url.isEmpty()) {
            Glide.with(context).load(url).into(view);
        }
    }
}
