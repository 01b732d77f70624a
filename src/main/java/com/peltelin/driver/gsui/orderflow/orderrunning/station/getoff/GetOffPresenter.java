/*
 * Drives the get-off page. On page creation it takes the station card from the bundle and gives it
 * to the fragment. When the driver slides, it prepares the order end and submits a multi-order
 * finish for the cached station and travel id. GetOffSubmitCallback handles the reply, calling
 * back into sendRefreshBroadcast and navigateToTripEnd and using this presenter's context and
 * view. formatHtml and SizeTagHandler turn bracketed passenger text into styled spans.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.scanticket.ScanTicketPresenter;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.PresenterGroup;

import org.xml.sax.XMLReader;

public class GetOffPresenter extends PresenterGroup<GetOffFragment> implements GetOffPresenterContract {
   private static final String SCENE_ID = "3";
   private StationOrderModel.StationCard stationCard;
   /**
    * Package-visible so GetOffSubmitCallback can read strings for its toast.
    */
   Context context;

   public GetOffPresenter(Context context, Bundle bundle) {
      super(context, bundle);
      this.context = context;
   }

   @Override
   protected void onCreatePage(Bundle bundle) {
      LoggerFacade.getInstance().info("GetOffPresenter --->>> onCreatePage");
      // Reads this.view, so the fragment must already be attached to the presenter when the page
      // is created.
      this.loadStationCard();
   }

   @Override
   public CharSequence formatHtml(String displayNames) {
      // Example: "A [2] B" becomes "A <font color='#000000'><size>2</size></font> B".
      // Html.fromHtml renders the font tag itself and passes the unknown size tag to
      // SizeTagHandler. Null or empty input is returned unchanged.
      if (!TextUtils.isEmpty(displayNames)) {
         // Text between [ and ] is shown black in a fixed size
         displayNames = displayNames.replace("[", "<font color='#000000'><size>");
         displayNames = displayNames.replace("]", "</size></font>");
         // Newlines become <br> before parsing, because HTML parsing would otherwise fold them
         // into spaces.
         CharSequence builders = Html.fromHtml(displayNames.replace("\n", "<br>"), null, new SizeTagHandler(160));
         return builders;
      } else {
         return displayNames;
      }
   }

   @Override
   public void finishOrder() {
      // Runs before the request, so the order-end preparation happens whether or not the finish
      // succeeds.
      OrderManager.prepareOrderEnd(this.context);
      LoggerFacade.getInstance().info("GetOffPresenter --->>> doMultiFinishOrder");
      new ScanTicketPresenter().finishMultiOrders(this.getStationId(), this.getTravelId(), new GetOffSubmitCallback(this));
   }

   void navigateToTripEnd() {
      this.view.goToTripEnd();
   }

   private String getStationId() {
      OrderDetailResponse.StationData data = OrderCache.getInstance().getStation();
      // Null when the cache holds no station; the value is passed on to the request as it is.
      return data == null ? null : data.stationId;
   }


   private String getTravelId() {
      return OrderCache.getInstance().getLastTag();
   }

   public void sendRefreshBroadcast() {
      Intent intent = new Intent("action_get_on_list_refresh");
      LocalBroadcastManager.getInstance(DriverApplication.getInstance()).sendBroadcast(intent);
   }

   @Override
   public void loadStationCard() {
      if (this.bundle != null) {
         // The key comes from the fragment. A null bundle or a missing card leaves the page
         // untouched rather than showing the load-failure layout.
         this.stationCard = (StationOrderModel.StationCard) this.bundle.getSerializable(this.view.getDisplayDataKey());
         LoggerFacade.getInstance().info("GetOffPresenter --->>> getStationOffData data: " + this.stationCard);
         if (this.stationCard != null) {
            this.view.setBodyView(stationCard);
         }

      }
   }

   /**
    * Keeps one start index, so size tags are handled as consecutive pairs, not as nested ones.
    */
   class SizeTagHandler implements Html.TagHandler {
      private int startIndex = 0;
      private int endIndex = 0;
      private int textSizeDp;

      public SizeTagHandler(int textSizeDp) {
         this.textSizeDp = textSizeDp;
      }

      public int dpToPx(float dp) {
         float scale = GetOffPresenter.this.context.getResources().getDisplayMetrics().density;
         // Rounds to the nearest pixel: 160 dp at density 2.0 gives 320.5, which the cast turns
         // into 320.
         return (int) (dp * scale + 0.5F);
      }

      @Override
      public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
         Object sizeSpan;
         if (tag.toLowerCase().equals("size")) {
            if (opening) {
               // The opening tag records where the bracketed text begins, and the closing tag
               // spans from there to the current end of the output.
               this.startIndex = output.length();
            } else {
               this.endIndex = output.length();
               sizeSpan = new AbsoluteSizeSpan(this.dpToPx((float) this.textSizeDp));
               output.setSpan(sizeSpan, this.startIndex, this.endIndex, 33);
            }
         }

      }
   }
}
