/*
 * Handles a tap on the splash ad. When the ad entry has a non-empty redirect URL, it opens that
 * URL through SplashActivity.navigateTo, titled with the entry's title. Otherwise the tap does
 * nothing and the countdown keeps running.
 */
package com.peltelin.driver.gsui;

import android.view.View;

import com.peltelin.driver.nmodel.NSplashResponse;
import com.peltelin.driver.sdk.util.StringUtils;

class SplashAdClickListener implements View.OnClickListener {

    final SplashAdListener listener;

    final NSplashResponse.Entity entity;

    SplashAdClickListener(SplashAdListener listener, NSplashResponse.Entity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(entity.redirecturl)) {
            listener.activity.navigateTo(entity.title, entity.redirecturl);
        }
    }
}
