/*
 * Shows the get-off station page: the station icon, name, departure time and passenger text from a
 * station card, plus a slider that finishes the order. The fragment builds a GetOffPresenter from
 * its activity and arguments. The presenter reads the card from those arguments and pushes it back
 * through setBodyView. A slide reaches onSlideFinished, which hands off to the presenter's
 * finishOrder. goToTripEnd opens the trip-end screen for the cached order and closes the host
 * activity.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.view.SliderBottom;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.BaseFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import com.peltelin.driver.sdk.util.DialogManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.StatusBarUtil;

public class GetOffFragment extends BaseFragment implements GetOffView {
   /**
    * Argument key under which the caller stores the serialized station card; the presenter reads
    * it through getDisplayDataKey.
    */
   public static final String DISPLAY_DATA_KEY = "params_display_data";
   private ViewGroup titleBackLayout;
   private TextView stationNameView;
   private TextView getOffInfoView;
   private LinearLayout bottomLayout;
   private ViewGroup stationDetailLayout;
   private TextView departureTextView;
   private SliderBottom slideButton;
   private ViewGroup departureLayout;
   private ImageView departureIconView;
   private StationOrderModel.StationCard stationCard;
   private ImageView stationIconView;
   private ViewGroup loadFailLayout;

   @Override
   protected PresenterGroup createPresenterGroup() {
      // The presenter group is the one built by onCreateTopPresenter, so a subclass that overrides
      // that method changes the presenter for the whole page.
      return this.onCreateTopPresenter();
   }

   public static GetOffFragment newInstance() {
      return new GetOffFragment();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      LoggerFacade.getInstance().info("GetOffFragment --->>> onCreate");
      super.onCreate(savedInstanceState);
   }

   protected GetOffPresenter onCreateTopPresenter() {
      LoggerFacade.getInstance().info("GetOffFragment --->>> onCreateTopPresenter");
      // Uses the activity as context and the fragment's arguments as the bundle, which is where
      // the station card is expected.
      return new GetOffPresenter(this.getActivity(), this.getArguments());
   }

   @Override
   @Nullable
   protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
      View view = inflater.inflate(R.layout.layout_station_get_off, null);
      this.initViews(view);
      return view;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A clickable root consumes taps on empty areas, so they do not reach views lying under this
      // page.
      view.setClickable(true);
   }

   private void initViews(View view) {
      if (view != null) {
         StatusBarUtil.applyStatusBarPadding(view.findViewById(R.id.v_statusbar));
         // The root must take focus, even in touch mode, or the key listener below would never
         // receive the back key.
         view.setFocusableInTouchMode(true);
         view.requestFocus();
         view.setOnKeyListener(new GetOffKeyListener(this));
         this.loadFailLayout = view.findViewById(com.dkqorange.driver.android.R.id.ll_load_fail);
         this.stationDetailLayout = view.findViewById(R.id.ll_station_detail);
         this.stationIconView = view.findViewById(R.id.iv_station_icon);
         this.stationNameView = view.findViewById(R.id.tv_station_name);
         this.getOffInfoView = view.findViewById(R.id.tv_get_off_info);
         this.departureLayout = view.findViewById(R.id.ll_departure);
         this.departureIconView = view.findViewById(R.id.iv_departure_icon);
         this.departureTextView = view.findViewById(R.id.tv_departure_text);
         this.bottomLayout = view.findViewById(R.id.ll_bottom);
         this.slideButton = view.findViewById(R.id.slide_btn);
         this.titleBackLayout = view.findViewById(R.id.ll_title_back);
         // Hidden, but it still takes its layout space.
         this.titleBackLayout.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public void setBodyView(StationOrderModel.StationCard model) {
      // A null card swaps the details for the load-failure layout. These views come from
      // initViews, so this must run after the content view is created.
      if (model == null) {
         this.loadFailLayout.setVisibility(View.VISIBLE);
         this.stationDetailLayout.setVisibility(View.GONE);
      } else {
         LoggerFacade.getInstance().info("GetOffFragment --->>> setBodyView model: " + model);

         this.loadFailLayout.setVisibility(View.GONE);
         // Each field is written only when the card has a value, so a missing field keeps whatever
         // the layout already shows.
         if (!TextUtils.isEmpty(model.stationTypeIconUrl)) {
            Glide.with(DriverApplication.getInstance().getApplicationContext()).load(model.stationTypeIconUrl).into(this.stationIconView);
         }

         if (!TextUtils.isEmpty(model.stationName)) {
            this.stationNameView.setText(model.stationName);
         }

         // The departure row is made visible here but never hidden again. Its text is a spannable
         // built from the card's text and color.
         if (model.departureTime != null && !TextUtils.isEmpty(model.departureTime.text)) {
            this.departureLayout.setVisibility(View.VISIBLE);
            this.departureTextView.setText(StringUtils.createSpannable(model.departureTime.text, model.departureTime.color, true));
         }

         if (model.passengerInfo != null && !TextUtils.isEmpty(model.passengerInfo.text)) {
            // Bracketed parts of the passenger text come out black and resized, through
            // GetOffPresenter.formatHtml.
            this.getOffInfoView.setText(((GetOffPresenter) this.presenter).formatHtml(model.passengerInfo.text));
         }

         // Within this class the slider is armed only here, so a failed load leaves nothing that
         // finishes the order.
         this.setupSlider();
      }
   }

   public void setupSlider() {
      this.slideButton.setClickable(true);
      this.slideButton.setSliderText(this.getActivity().getString(R.string.bottom_finish_order_btn));
      this.slideButton.setViewListener(new GetOffSlideListener(this));
   }

   @Override
   public void onSlideFinished() {
      // With no presenter, the slide does nothing.
      if (this.presenter != null) {
         LoggerFacade.getInstance().info("GetOffFragment --->>> slideBottomBarView");
         ((GetOffPresenter) this.presenter).finishOrder();
      }

   }

   @Override
   public void goToTripEnd() {
      // The order code is the cache's last tag, the same value the presenter sends as the travel
      // id when finishing.
      String orderCode = OrderCache.getInstance().getLastTag();
      Intent intent = new Intent(DriverApplication.getInstance(), TripEndActivity.class);
      intent.addFlags(268435456);
      intent.putExtra("params_travel_id", orderCode);
      intent.putExtra("params_scene", 5);
      LoggerFacade.getInstance().info("GetOffFragment --->>> goTripEndActivity");
      DriverApplication.getInstance().startActivity(intent);
      // The host activity is finished only if the fragment is still attached.
      if (this.getActivity() != null) {
         this.getActivity().finish();
      }

   }

   private void popSelf() {
      DialogManager.getInstance().popFragment(this);
   }

   public String getDisplayDataKey() {
      return DISPLAY_DATA_KEY;
   }
}
