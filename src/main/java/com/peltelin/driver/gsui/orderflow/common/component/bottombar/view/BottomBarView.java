/*
 * Builds the bottom bar of a running order from a single inflated layout and applies
 * presenter-driven updates: visibility toggles, the status and address texts, passenger labels,
 * the slider and a timed banner. User input goes back to BottomBarPresenter: taps on the call,
 * change-seat and all-order views, an upward swipe on the slide container, and the slider reaching
 * its end through slideFullListener. The flags isNaving and isMsgBoxVisible together decide
 * whether the status panel shows. While attached, the view listens on the default EventBus for
 * NOrderCardResponse to show or hide a travel tip. Delayed tasks hide the free banner and the tip.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.didi.nav.driving.sdk.util.DisplayUtils;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.util.HandlerUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.common.view.SliderBottom;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnView;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.mvp.BaseView;
import com.peltelin.driver.sdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every constructor runs initViews, so all view fields are looked up before any contract method is
 * called.
 */
public class BottomBarView extends LinearLayout
        implements
        View.OnClickListener,
        BottomBarContract,
        BaseView {

    private LinearLayout contactPassengerLayout;
    private GetOnView getOnView;
    private TextView msgBoxView;
    private SliderBottom slideButton;
    private ViewStub flowFreeStub;
    private ImageView orderFlowFreeIcon;
    private TextView orderFlowFreeText;
    private LinearLayout labelsLayout;
    private TextView timeView, timePosView,tipsTitleView, tipsContentView,tipsButton;
    private ConstraintLayout infoLayout, timeAddressLayout,passengerInfoLayout;
    private LinearLayout bottomContainer, slideContainer;
    private ImageView tipsIcon,allOrderIcon;
    private LinearLayout changeSeatLayout,specialCallPhoneLayout;
    /**
     * True while navigating; while it is set, the status panel stays hidden whatever
     * setMsgBoxLayoutVisibility asks for.
     */
    private boolean isNaving;
    /**
     * onClick and handleSlideTouch dereference this without a null check, so setPresenter must run
     * before the user can tap or swipe.
     */
    private BottomBarPresenter presenter;
    /**
     * Last non-empty text from showMessageBoxText; it is passed to onAllOrderClick on both the
     * icon tap and the swipe.
     */
    private String msgBoxText = "";
    /**
     * Only the most recent banner task is kept here; each showFreeStub call replaces it.
     */
    private FreeStubHideTask hideTask;
    /**
     * Remembers the requested status panel visibility so that setNaving(false) can restore it.
     */
    private boolean isMsgBoxVisible;
    /**
     * Last value given to showCommunicateText, even when empty; setNaving uses it to decide
     * whether the address line shows.
     */
    private String goAddress;
    View statusInfoView;
    private TextView toAddressView, passengerTailView,passengerNameView,tripStatusView;
    /**
     * Y of the last ACTION_DOWN on the slide container; handleSlideTouch compares the matching
     * ACTION_UP against it.
     */
    private float touchStartY;
    ConstraintLayout travelTipLayout;
    /**
     * Called with this view as argument when the slider reports it is full; a null value makes
     * that event do nothing.
     */
    View.OnClickListener slideFullListener;
    /**
     * Minimum upward travel, in the pixels that MotionEvent.getY reports, that counts as a swipe.
     */
    private static final float SWIPE_THRESHOLD = 200;

    @Override
    public void setPresenter(BottomBarPresenter presenter) {
        this.presenter = presenter;
    }

    public BottomBarView(Context context) {
        super(context);
        initViews(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomBarView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The tag argument is not used; a non-null container receives the inflated layout instead of
     * this view.
     */
    public BottomBarView(Context context, ViewGroup container, String tag) {
        super(context);
        initViews(context,container);
    }

    /**
     * Chooses which of the two call layouts setCallPhoneVisibility shows, so setSpecialCall must
     * run before it.
     */
    private boolean isSpecialCall;

    @Override
    public void setTitle(CharSequence title) {
        tripStatusView.setText(title);
    }

    /**
     * The subtitle is the slide button's label; a null one keeps the label.
     */
    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (subtitle != null) setSliderText(subtitle.toString());
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The cost is the fee shown on the slide button, beside its label.
     */
    @Override
    public void setCost(CharSequence cost) {
        slideButton.setFeeText(cost == null ? null : cost.toString());
    }

    @Override
    public void setCostVisibility(boolean visibility) {
        slideButton.setFeeTextVisible(visibility);
    }

    /**
     * Inflates the layout into the given container and finds the views through that container; a
     * null container falls back to inflating into this view. The tip layout starts hidden, and
     * listeners are bound only after every view they use has been found.
     */
    private void initViews(Context context, ViewGroup container) {
        if (container == null){
            initViews(context);
            return;
        }
        inflate(context, R.layout.gopick_bottombar_layout, container);
        statusInfoView = container.findViewById(R.id.status_info_view);
        bottomContainer = container.findViewById(R.id.bottom_container);
        msgBoxView = container.findViewById(R.id.status_msg);
        tripStatusView = container.findViewById(com.dkqorange.driver.android.R.id.trip_status_tv);
        allOrderIcon = container.findViewById(R.id.iv_all_order);
        toAddressView = container.findViewById(com.dkqorange.driver.android.R.id.toAddress_tv);
        contactPassengerLayout = container.findViewById(R.id.contact_passenger);
        specialCallPhoneLayout = container.findViewById(R.id.special_call_phone);
        passengerTailView = container.findViewById(R.id.passenger_tail_tv);
        passengerNameView = container.findViewById(R.id.passenger_name_tv);
        changeSeatLayout = container.findViewById(R.id.change_seat);
        passengerInfoLayout = container.findViewById(R.id.passenger_info_container);
        getOnView = container.findViewById(R.id.get_on_list);
        slideButton = container.findViewById(R.id.slide_btn);
        flowFreeStub = container.findViewById(R.id.flow_free_vs);
        labelsLayout = container.findViewById(R.id.ll_labels);
        timeView = container.findViewById(R.id.time_tv);
        timePosView = container.findViewById(R.id.time_pos_tv);
        travelTipLayout = container.findViewById(R.id.tips_cl);
        tipsIcon = container.findViewById(R.id.tips_icon);
        tipsTitleView = container.findViewById(R.id.tips_title_tv);
        tipsContentView = container.findViewById(R.id.tips_content_tv);
        tipsButton = container.findViewById(R.id.tips_btn);

        travelTipLayout.setVisibility(GONE);
        infoLayout = container.findViewById(R.id.info_cl);
        timeAddressLayout = container.findViewById(R.id.time_address_cl);
        slideContainer = container.findViewById(R.id.slide_container);
        bindListeners();

    }



    /**
     * Inflates the bottom bar layout into this view itself and finds every child view. The tip
     * layout starts hidden until an NOrderCardResponse carries travel info. bindListeners runs
     * last because it needs the call, seat, order icon and slider views already found.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.gopick_bottombar_layout, this);
        statusInfoView = findViewById(R.id.status_info_view);
        bottomContainer = findViewById(R.id.bottom_container);
        msgBoxView = findViewById(R.id.status_msg);
        tripStatusView = findViewById(com.dkqorange.driver.android.R.id.trip_status_tv);
        allOrderIcon = findViewById(R.id.iv_all_order);
        toAddressView = findViewById(com.dkqorange.driver.android.R.id.toAddress_tv);
        contactPassengerLayout = findViewById(R.id.contact_passenger);
        specialCallPhoneLayout = findViewById(R.id.special_call_phone);
        passengerTailView = findViewById(R.id.passenger_tail_tv);
        passengerNameView = findViewById(R.id.passenger_name_tv);
        changeSeatLayout = findViewById(R.id.change_seat);
        passengerInfoLayout = findViewById(R.id.passenger_info_container);
        getOnView = findViewById(R.id.get_on_list);
        slideButton = findViewById(R.id.slide_btn);
        flowFreeStub = findViewById(R.id.flow_free_vs);
        labelsLayout = findViewById(R.id.ll_labels);
        timeView = findViewById(R.id.time_tv);
        timePosView = findViewById(R.id.time_pos_tv);

        travelTipLayout = findViewById(R.id.tips_cl);
        tipsIcon = findViewById(R.id.tips_icon);
        tipsTitleView = findViewById(R.id.tips_title_tv);
        tipsContentView = findViewById(R.id.tips_content_tv);
        travelTipLayout.setVisibility(GONE);
        tipsButton = findViewById(R.id.tips_btn);
        infoLayout = findViewById(R.id.info_cl);
        timeAddressLayout = findViewById(R.id.time_address_cl);
        slideContainer = findViewById(R.id.slide_container);
        bindListeners();
    }

    /**
     * The flag is saved even when navigation blocks the change. Example:
     * setMsgBoxLayoutVisibility(VISIBLE) during navigation leaves the panel gone but sets
     * isMsgBoxVisible, so a later setNaving(false) shows it.
     */
    @Override
    public void setMsgBoxLayoutVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            isMsgBoxVisible = true;
        } else {
            isMsgBoxVisible = false;
        }
        if (statusInfoView != null && !isNaving) {
            statusInfoView.setVisibility(visibility);
        }
    }

    /**
     * Navigation always hides the status panel. When navigation ends, the panel goes back to the
     * last state that setMsgBoxLayoutVisibility asked for. The address line is shown again only if
     * goAddress is non-empty.
     */
    @Override
    public void setNaving(boolean flag) {
        isNaving = flag;

        if (statusInfoView != null) {
            if (isNaving) {
                statusInfoView.setVisibility(View.GONE);
            } else {
                if (isMsgBoxVisible) {
                    statusInfoView.setVisibility(View.VISIBLE);
                } else {
                    statusInfoView.setVisibility(View.GONE);
                }
            }
        }

        if (!StringUtils.isEmpty(goAddress)) {
            toAddressView.setVisibility(VISIBLE);
        } else {
            toAddressView.setVisibility(GONE);
        }
    }

    @Override
    public void setMsgBoxText(CharSequence charSequence) {
        if (msgBoxView != null) {
            msgBoxView.setText(charSequence);
        }
    }

    /**
     * With visibility on, exactly one of the two call layouts shows, chosen by isSpecialCall; both
     * layouts route to the same presenter call in onClick.
     */
    @Override
    public void setCallPhoneVisibility(boolean visibile) {
        if (visibile) {
            if(isSpecialCall){
                specialCallPhoneLayout.setVisibility(VISIBLE);
                contactPassengerLayout.setVisibility(GONE);
            } else {
                specialCallPhoneLayout.setVisibility(GONE);
                contactPassengerLayout.setVisibility(VISIBLE);
            }
        } else {
            specialCallPhoneLayout.setVisibility(GONE);
            contactPassengerLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setGetOnViewVisibility(boolean visible) {
        if (visible) {
            getOnView.setVisibility(View.VISIBLE);
        } else {
            getOnView.setVisibility(GONE);
        }

    }

    @Override
    public void setSlideFullListener(View.OnClickListener listener) {
        this.slideFullListener = listener;
    }


    /**
     * An empty text is ignored, so the slider keeps its previous label.
     */
    @Override
    public void setSliderText(String sliderText) {
        if (StringUtils.isEmpty(sliderText)){
            return;
        }
        slideButton.setSliderText(sliderText);
    }

    /**
     * Empty text is ignored, which leaves both the visible status and the stored msgBoxText
     * unchanged.
     */
    @Override
    public void showMessageBoxText(String text){
        if (StringUtils.isEmpty(text)){
            return;
        }
        msgBoxText = text;
        tripStatusView.setText(text);
    }

    /**
     * goAddress is stored before the empty check, so an empty value also makes later setNaving
     * calls keep the address line hidden.
     */
    @Override
    public void showCommunicateText(String s){
        goAddress = s;
        if (StringUtils.isEmpty(s)){
            toAddressView.setVisibility(GONE);
            return;
        }
        toAddressView.setVisibility(VISIBLE);
        // Puts the address into a string resource and colours the first two characters of the
        // result; the span range assumes the formatted text has at least two characters.
        SpannableString spannableString = new SpannableString(
                toAddressView.getContext().getString(R.string.carpool_order_serving_go_address, s));
        spannableString.setSpan(new ForegroundColorSpan (
                        toAddressView.getContext().getResources().getColor(R.color.color_4a4c5b)), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toAddressView.setText(spannableString);
    }

    /**
     * timeView and timePosView are always shown or hidden together; empty text hides both.
     */
    @Override
    public void showButtonText(String text) {
        if (StringUtils.isEmpty(text)){
            timePosView.setVisibility(GONE);
            timeView.setVisibility(GONE);
            return;
        }
        timePosView.setVisibility(VISIBLE);
        timeView.setVisibility(VISIBLE);
        timeView.setText(text);
    }

    /**
     * Every tap listener is this view, and onClick tells the sources apart by view id.
     */
    private void bindListeners() {
        contactPassengerLayout.setOnClickListener(this);
        changeSeatLayout.setOnClickListener(this);
        allOrderIcon.setOnClickListener(this);
        specialCallPhoneLayout.setOnClickListener(this);
        // 滑动按钮
        slideButton.setViewListener(new SlideCompleteCallback(this));
    }


    @Override
    public void setClickable(boolean clickable) {
        slideButton.setClickable(clickable);
    }

    @Override
    public void setGreyStyle(boolean greyStyle) {
        slideButton.setGreyStyle(greyStyle);
    }

    @Override
    public boolean isSliderTouchEnabled() {
        return slideButton.isSlidingEnabled();
    }

    @Override
    public void setSliderColors(int colorLeft, int colorRight) {
        slideButton.setSliderColors(colorLeft,colorRight);
    }

    /**
     * A missing icon URL or text hides the banner instead of showing it. The first
     * setVisibility(VISIBLE) inflates the ViewStub, and only after that can the icon and text
     * views be found, so they are looked up lazily. The banner hides itself after the given number
     * of seconds, e.g. 5 posts the hide task with a 5000 ms delay.
     */
    @Override
    public void showFreeStub(String iconUrl, String text, int seconds) {
        if (StringUtils.isEmpty(iconUrl) || StringUtils.isEmpty(text)) {
            hideFreeStub();
            return;
        }
        ViewParent stubParent = flowFreeStub.getParent();
        flowFreeStub.setVisibility(View.VISIBLE);
        View stubRoot = stubParent instanceof View ? (View) stubParent : this;
        if (orderFlowFreeIcon == null) {
            orderFlowFreeIcon = stubRoot.findViewById(R.id.order_flow_free_iv);
        }
        if (orderFlowFreeText == null) {
            orderFlowFreeText = stubRoot.findViewById(R.id.order_flow_free_tv);
        }

        // The same default drawable shows while the icon loads and when loading fails.
        Glide.with(getContext()).load(iconUrl).error(R.drawable.icon_person_center_default_menu)
                .placeholder(R.drawable.icon_person_center_default_menu).into(orderFlowFreeIcon);
        orderFlowFreeText.setText(text);
        if (hideTask != null) {
            HandlerUtils.removeCallbacks(hideTask);
        }
        hideTask = new FreeStubHideTask(this);
        HandlerUtils.postDelayed(hideTask, seconds * 1000);
    }


    @Override
    public void setPassengerCount(int count) {
    }

    @Override
    public void showChangeSeat() {
        if(changeSeatLayout!=null) {
            if (changeSeatLayout != null) {
                changeSeatLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void hideChangeSeat() {
        if(changeSeatLayout!=null) {
            changeSeatLayout.setVisibility(GONE);
        }
    }

    @Override
    public void resetButtons() {
        if(passengerInfoLayout!=null) {
            passengerInfoLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideCallButton() {
        if(passengerInfoLayout!=null) {
            passengerInfoLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setPassengerHeadPic(String url) {
    }

    @Override
    public void setSpecialCall(boolean isSpecial) {
        isSpecialCall = isSpecial;
    }

    @Override
    public void setPassengerTail(String passengerTail) {
        // Empty input is ignored, so the view keeps its earlier visibility and text.
        if (passengerTailView != null && !StringUtils.isEmpty(passengerTail)){
            passengerTailView.setVisibility(VISIBLE);
            passengerTailView.setText(passengerTail);
        }
    }

    @Override
    public void setPassengerName(String name) {
        // Shows at most the first two characters, e.g. "ABCD" becomes "AB" and "A" stays "A";
        // empty input changes nothing.
        if (passengerNameView != null && !StringUtils.isEmpty(name)){
            passengerNameView.setVisibility(VISIBLE);
            if (name.toCharArray().length >= 2){
                passengerNameView.setText(name.substring(0,2));
            } else {
                passengerNameView.setText(name);
            }
        }
    }

    /**
     * An inflated ViewStub has no parent and passes setVisibility on to its inflated layout, so
     * this hides the banner only after it has been shown at least once.
     */
    private void hideFreeStub() {
        if (flowFreeStub.getParent() == null) {
            flowFreeStub.setVisibility(View.GONE);
        }
    }

    /**
     * Both call layouts lead to onCallPhone's presenter counterpart onCallPassenger; the order
     * icon passes the stored status text and address to the presenter.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_passenger:
            case R.id.special_call_phone:
                presenter.onCallPassenger();
                break;

            case R.id.change_seat:
                presenter.onListClick();
                break;
            case R.id.iv_all_order:
                presenter.showOrderListDialog(msgBoxText,goAddress);
                break;
        }
    }

    @Override
    public GetOnView getGetOnView() {
        return getOnView;
    }
    /**
     * Shows the bottom container and turns the swipe gesture on; hideCommunicateHint reverses
     * both.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void resetLayout() {
        if (bottomContainer!=null){
            bottomContainer.setVisibility(View.VISIBLE);
            slideContainer.setOnTouchListener((view, motionEvent) -> handleSlideTouch(view,motionEvent));
        }
    }

    /**
     * Returning true consumes ACTION_DOWN, which is what lets the container receive the ACTION_UP.
     * Example: down at y=800 and up at y=550 gives 250, which is more than 200, so the all-order
     * action fires. A downward swipe gives a negative distance and never fires.
     */
    private boolean handleSlideTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Handle the end of the touch event
                float touchEndY = motionEvent.getY();
                float swipeDistance = touchStartY - touchEndY;
                if (swipeDistance > SWIPE_THRESHOLD) {
                    presenter.showOrderListDialog(msgBoxText,goAddress);
                }
                break;
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void hideCommunicateHint() {
        if (bottomContainer!=null){
            bottomContainer.setVisibility(View.GONE);
            slideContainer.setOnTouchListener(null);
        }
    }

    /**
     * Rebuilds the label row from scratch and shows at most three labels. Example: five passengers
     * give three labels. The first label has no margin; each later one gets a 5dp start margin. A
     * null or empty list hides the row.
     */
    @Override
    public void showPassengerLabels(List<NOrderInfo.PassengerInfo> passengerInfo){
        if (labelsLayout != null){
            if (passengerInfo == null || passengerInfo.isEmpty() ){
                labelsLayout.setVisibility(View.GONE);
                return;
            }
            labelsLayout.setVisibility(View.VISIBLE);
            labelsLayout.removeAllViews();
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMarginStart( DisplayUtils.dp2px(getContext(), 5));
            int index = 0;
            for (NOrderInfo.PassengerInfo info: passengerInfo) {
                if (index < 3){
                    LabelView item = new LabelView(getContext());
                    // The same bgColor is passed for both colour arguments.
                    item.setTextAndStyle(info.text, info.bgColor, info.bgColor);
                    if (index>0){
                        item.setLayoutParams(margin);
                    }
                    labelsLayout.addView(item);
                    index++;
                } else
                    break;
            }

        }
    }


    /**
     * Delivered on the main thread, and only between attach and detach, because registration
     * follows the window lifecycle. Travel info swaps the status panel for the tip and schedules
     * an AutoHideTask after 10 seconds. Without travel info, the status panel is shown and the tip
     * hidden. Null title, button, text or icon fields leave what the views showed before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NOrderCardResponse event) {
        LoggerFacade.getInstance().verbose("BottomBarView",
                        "onMessageEvent result:" + event.toString());
        if (event.data.latestTravelInfo != null){
            statusInfoView.setVisibility(GONE);
            travelTipLayout.setVisibility(VISIBLE);
            BroadOrder.LatestTravelInfo latestTravelInfo = event.data.latestTravelInfo;
            if(latestTravelInfo.title != null){
                tipsTitleView.setText(latestTravelInfo.title);
            }
            if (latestTravelInfo.buttonText!=null){
                tipsButton.setText(latestTravelInfo.buttonText);
            }
            if (latestTravelInfo.text!=null){
                tipsContentView.setText(latestTravelInfo.text);
            }
            if (latestTravelInfo.iconUrl != null){
                Glide.with(getContext()).load(latestTravelInfo.iconUrl).into(tipsIcon);
            }
            travelTipLayout.setOnClickListener(new TravelInfoClickListener(this,latestTravelInfo));
            // 固定时间后隐藏弹框
            HandlerUtils.postDelayed(new AutoHideTask(this), 10*1000L);
        } else {
            LoggerFacade.getInstance().verbose("BottomBarView", "latestTravelInfo == null");
            statusInfoView.setVisibility(View.VISIBLE);
            travelTipLayout.setVisibility(GONE);
        }
    }

    /**
     * Registration happens on attach, so EventBus events reach only a view that is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here pairs with the registration on attach, so a detached view stops receiving
     * events.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 取消注册EventBus事件
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Static and holding the view only through a WeakReference, so a pending delayed post does not
     * keep a detached bar reachable; if the view has already been collected, run does nothing.
     */
    private static class FreeStubHideTask implements Runnable {
        private WeakReference<BottomBarView> viewRef;

        public FreeStubHideTask(BottomBarView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            BottomBarView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (view.flowFreeStub!=null){
                view.flowFreeStub.setVisibility(View.GONE);
            }
            HandlerUtils.removeCallbacks(this);
        }
    }

    @Override
    public void hideLabels() {
        if (labelsLayout != null){
            labelsLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Makes infoLayout visible.
     */
    @Override
    public void hidePassengerArea() {
        if(infoLayout!=null){
            infoLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideInfoLayout() {
        if (infoLayout != null){
            infoLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Makes timeAddressLayout visible.
     */
    @Override
    public void clearPassengers() {
        if(timeAddressLayout!=null){
            timeAddressLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showNavigation() {
        if (timeAddressLayout != null){
            timeAddressLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideNavigation() {
        if (timeAddressLayout != null){
            timeAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommunicateHint() {
        resetLayout();
    }

    @Override
    public void setCommunicateVisible(boolean visible) {
        toAddressView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void updateBottomBar() {
        requestLayout();
    }

    @Override
    public void refreshBottomBar() {
        invalidate();
    }

    @Override
    public void showTips(CharSequence tips) {
        tipsContentView.setText(tips);
        travelTipLayout.setVisibility(VISIBLE);
    }

    @Override
    public void showStatus(String status) {
        showMessageBoxText(status);
    }

    /**
     * The fee shows on the slide button; the label and colour go with it.
     */
    @Override
    public void showFee(String fee, String label, int color) {
        slideButton.setFeeText(fee);
        slideButton.setFeeTextColor(color);
        slideButton.setFeeTextVisible(!StringUtils.isEmpty(fee));
        setSliderText(label);
    }

    @Override
    public void setPassengers(List<NOrderInfo.PassengerInfo> passengers) {
        showPassengerLabels(passengers);
    }

    @Override
    public void setSlideEnabled(boolean enabled) {
        slideButton.setClickable(enabled);
    }

    @Override
    public void showMessageBox() {
        setMsgBoxLayoutVisibility(VISIBLE);
    }

    @Override
    public void hideMessageBox() {
        setMsgBoxLayoutVisibility(GONE);
    }

    @Override
    public void showCallButton() {
        resetButtons();
    }
}
