/*
 * Opens EntranceActivity from AboutActivity and hands over the URL given at construction in the
 * h5_entrance_url extra; a null url is passed along as it is.
 */
package com.peltelin.driver.gsui.more.settings;

import android.content.Intent;
import android.view.View;

class H5EntranceClickListener implements View.OnClickListener {

    final AboutActivity activity;
    final String url;

    H5EntranceClickListener(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EntranceActivity.class);
        intent.putExtra("h5_entrance_url", url);
        activity.startActivity(intent);
    }
}
