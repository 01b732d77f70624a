/*
 * Icon request of one key-info card item: loads the card's icon url into its ImageView, and hides
 * the icon when the load fails so the item shows no empty space.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.peltelin.driver.sdk.image.ImageLoader;

class IconLoadCallback implements ImageLoader.Request {
    final OrderKeyInfoAreaView areaView;
    final String iconUrl;
    final ImageView iconImg;

    IconLoadCallback(OrderKeyInfoAreaView areaView, String iconUrl, ImageView iconImg) {
        this.areaView = areaView;
        this.iconUrl = iconUrl;
        this.iconImg = iconImg;
    }

    @Override
    public String getUrl() {
        return iconUrl;
    }

    @Override
    public ImageView getTarget() {
        return iconImg;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        iconImg.setImageDrawable(drawable);
        iconImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed() {
        iconImg.setVisibility(View.GONE);
    }
}
