/*
 * Binds a broadcast card's optional tag to a TextView. It shows the tag text and loads the tag
 * picture as the view's background, or hides the view when there is no tag text.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

public final class CardTagBinder {

    private CardTagBinder() {
    }

    public static void bindTag(BroadcastCardEntity entity, TextView view) {
        if (view == null) {
            return;
        }
        if (entity != null && entity.mTag != null && !StringUtils.isEmpty(entity.mTag.mText)) {
            view.setVisibility(View.VISIBLE);
            view.setText(entity.mTag.mText);
            // Glide is given the application context, so the request is not tied to an activity
            // lifecycle. The placeholder stays until BackgroundTarget applies the loaded drawable.
            Glide.with(DriverApplication.getAppContext()).load(entity.mTag.mPicUrl).placeholder(R.drawable.bg_dispatch_card_tip).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BackgroundTarget(view));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * This only ever makes the view visible and never hides it, so a view that is already visible
     * stays visible when entity is null.
     */
    public static void showIfPresent(BroadcastCardEntity entity, View view) {
        if (view != null && entity != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
