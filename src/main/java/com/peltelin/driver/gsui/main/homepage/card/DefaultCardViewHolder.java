/*
 * Plain card holder that always uses full, non-compact mode.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.view.View;

public class DefaultCardViewHolder extends BaseCardViewHolder {

    public DefaultCardViewHolder(View itemView) {
        super(itemView, false);
    }
}
