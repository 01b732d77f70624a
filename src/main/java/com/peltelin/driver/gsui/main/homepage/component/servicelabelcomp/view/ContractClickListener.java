/*
 * Opens the contract page of the shift bound to a ServiceLabelViewHolder in the web view. It reads
 * the holder's shiftData at click time, not when the listener is created.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

class ContractClickListener implements View.OnClickListener {

    final ServiceLabelViewHolder holder;

    ContractClickListener(ServiceLabelViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        // The tap does nothing unless shift data, its contract info and a non-empty URL are all
        // present.
        if (holder.shiftData != null && holder.shiftData.contractInfo != null && !StringUtils.isEmpty(holder.shiftData.contractInfo.url)) {

            WebviewLauncher.launch(AppHelper.getContext(), holder.shiftData.contractInfo.url);

        }

    }

}
