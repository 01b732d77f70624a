/*
 * Holds the views of one intercept page, looked up once from its layout; ImageIntoRunnable loads
 * the page's icon into views.imageView.
 */
package com.peltelin.driver.ui.intercept;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * Finds the page's six views once in the inflated layout and keeps them in the final Views group.
 * InterceptDialogFragment and ThumbnailViewHolder reach them through views.
 */
class InterceptViewHolder {

    final Views views;

    InterceptViewHolder(View layout) {
        views = new Views(layout);
    }

    static final class Views {
        final ImageView imageView;
        final ImageView thumbnailView;
        final ImageView closeView;
        final TextView titleView;
        final TextView contentView;
        final LinearLayout buttonsView;

        /**
         * A field is null when the layout lacks that id. The fields are final, so a newly inflated
         * layout needs a new holder.
         */
        Views(View layout) {
            imageView = layout.findViewById(R.id.intercept_icon);
            thumbnailView = layout.findViewById(R.id.intercept_header);
            closeView = layout.findViewById(R.id.intercept_close);
            titleView = layout.findViewById(R.id.intercept_title);
            contentView = layout.findViewById(R.id.intercept_content);
            buttonsView = layout.findViewById(R.id.intercept_buttons);
        }
    }
}
