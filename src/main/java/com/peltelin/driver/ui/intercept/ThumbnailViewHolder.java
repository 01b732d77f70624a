/*
 * Gives ThumbnailIntoRunnable the page's header picture view (views.thumbnailView).
 */
package com.peltelin.driver.ui.intercept;

class ThumbnailViewHolder {

    final InterceptViewHolder.Views views;

    ThumbnailViewHolder(InterceptViewHolder holder) {
        views = holder.views;
    }
}
