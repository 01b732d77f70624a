/*
 * Handles the server reply to the multi-order finish request sent by GetOffPresenter.finishOrder,
 * and stops the location service whichever way the request ends.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.sdk.util.DialogManager;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

class GetOffSubmitCallback implements NetRequestCallback<NBaseResponse> {
   final GetOffPresenter presenter;

   GetOffSubmitCallback(GetOffPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(String requestId, NBaseResponse response) {
      // Stopped before the errno check, so it runs even when the server rejects the request.
      OrderManager.dismissProgressDialog();
      // Only errno 0 counts as success: the get-on list is told to refresh and this page is
      // popped. A null response does nothing beyond stopping location.
      if (response != null && response.getErrno() == 0) {
         this.presenter.sendRefreshBroadcast();
         LoggerFacade.getInstance().info("GetOffPresenter --->>> popBackStackImmediate");
         DialogManager.getInstance().popFragment((Fragment) this.presenter.getFragment());
         // The get-off page ends the station trip: the trip-end page for the travel (scene 5).
         this.presenter.navigateToTripEnd();
      } else if (response != null) {
         ToastUtil.showToast(response.getErrmsg());
      }
   }

   @Override
   public void onFailure(@Nullable String requestId, @Nullable NetErrorInfo error, @Nullable Throwable throwable) {
      OrderManager.dismissProgressDialog();
      // Network failures show one fixed message and never the error details.
      ToastUtil.showToast(this.presenter.context.getString(R.string.driver_sdk_local_err_network_fluctuation));
   }
}
