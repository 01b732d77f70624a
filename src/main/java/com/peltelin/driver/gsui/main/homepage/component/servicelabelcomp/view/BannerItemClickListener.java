/*
 * Opens a banner item's click URL in the in-app web view when its image is tapped, taking the
 * Context from the owning adapter's view.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

class BannerItemClickListener implements View.OnClickListener {

    final ServiceLabelBannerAdapter adapter;
    final NIndexMenuResponse.Data.Banner item;

    BannerItemClickListener(ServiceLabelBannerAdapter adapter, NIndexMenuResponse.Data.Banner item) {

        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View v) {

        // The adapter attaches this listener only when clickUrl is non-empty.
        WebviewLauncher.launch(adapter.view.getContext(), item.clickUrl);

    }

}
