/*
 * Opens the fee-detail web page for a finished trip when its cost area is tapped. It reads orderId
 * and presenter directly from the TripEndView, so setOrderId and setPresenter must have been
 * called on that view before the tap.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.CommonParams;
import com.peltelin.driver.util.ToastUtil;

import java.util.HashMap;

class FeeDetailClickListener implements View.OnClickListener {
    final TripEndView tripEndView;

    FeeDetailClickListener(TripEndView tripEndView) {
        this.tripEndView = tripEndView;
    }

    public void onClick(View v) {
        // All three must be present, otherwise a toast is shown instead. The URL comes from the
        // fee_detail_url common parameter, and the order id travels as the oid param. If the view
        // has no activity, the tap does nothing.
        if (this.tripEndView.orderId != null && this.tripEndView.presenter != null && this.tripEndView.presenter.getModel().getTripEndData() != null) {
            HashMap<String, Object> utilMap = new HashMap<>();
            utilMap.put("oid", this.tripEndView.orderId);
            String url = CommonParams.getParam("fee_detail_url");
            if (this.tripEndView.getActivity() != null) {
                Config config = new Config.Builder()
                        .setTitle(StringUtils.getString(this.tripEndView.getActivity(), R.string.order_cost_detail_check))
                        .setParams(utilMap)
                        .build();
                WebviewLauncher.launch(AppHelper.getAppContext(), url, config);
            }
        } else {
            ToastUtil.showShortToast(R.string.tips_not_mingxi);
        }
    }
}
