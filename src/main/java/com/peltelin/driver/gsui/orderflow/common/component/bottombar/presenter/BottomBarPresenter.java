/*
 * Drives the driver's bottom bar during an order, choosing between an order view and a station
 * route-planning view. Lifecycle calls register a fee listener, a local broadcast receiver and the
 * status-data listener in onCreate, and remove them in onDestroy. Broadcasts then re-run one of
 * three refresh paths: the message box, the order view, or the station get-on panel. Each order or
 * station view is built in two steps: a BottomBarDisplayData is filled from the order status or station
 * data, then a bind method lays out the view and applies that state. The last bound order and the
 * last shown and spoken message boxes are kept in fields so that later clicks and duplicate checks
 * can use them.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.chengjimxylmexph.FeeListener;
import com.peltelin.driver.chengjimxylmexph.FeeManager;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.ActionCallback;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.BottomBarDisplayData;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.BundleCallback;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data.StatusDataManager;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnPresenter;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnView;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.OrderIdListener;
import com.peltelin.driver.gsui.orderflow.tripinfo.OrderListDialogFragment;
import com.peltelin.driver.orderflow.OrderIntentConstants;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.peltelin.driver.sdk.util.SmsUtils;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.NumberUtil;
import com.peltelin.driver.util.ToastUtil;
import com.peltelin.driver.util.helper.SlideHelper;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;

import java.util.HashMap;
import java.util.Map;

public class BottomBarPresenter extends IPresenter<BottomBarContract>
        implements OrderIntentConstants {

    private static final String TAG = "BottomBarPresenter";

    private static final int TYPE_GET_ON = 1;
    private static final int TYPE_SEND = 2;

    /**
     * Set only by bindOrderView. It stays null until an order has been bound, so onCallPassenger
     * does nothing before then.
     */
    private NOrderInfo orderInfo;
    private BundleCallback slideListener;
    private ActionCallback clickListener;

    GetOnPresenter getOnPresenter;
    GetOnView getOnView;
    /**
     * Message boxes are de-duplicated separately for display and for speech. A box already shown
     * can still be spoken once, and the reverse also holds.
     */
    private MsgBoxData.GetMsgBox lastMsgBox, lastTtsBox;
    private final Map<Integer, Priority> priorityMap = new HashMap<>(10);
    /**
     * Sent as the scene argument with every status and message-box request made through
     * statusBarData.
     */
    int sceneType = 1;

    private StatusDataManager statusBarData = new StatusDataManager();

    public BottomBarPresenter(Context context) {
        super(context);
        priorityMap.put(0, Priority.PUSH_MSG);
        priorityMap.put(1, Priority.PUSH_MSG);
        priorityMap.put(2, Priority.PUSH_MSG);
        priorityMap.put(3, Priority.ORDER);
        priorityMap.put(4, Priority.PUSH_MSG_HP);
    }

    /**
     * Requests status data for the order now being served. If looking up that order throws, the
     * request is skipped rather than sent with no id.
     */
    final void loadStatusBar() {
        NOrderInfo order;
        try {
            order = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        statusBarData.fetchFromNetwork(sceneType, order.mOrderId);
    }

    /**
     * Uses the same lookup-and-skip pattern as loadStatusBar. The reply is delivered to a
     * MsgBoxDataListener that wraps this presenter.
     */
    final void fetchMsgBox() {
        NOrderInfo order;
        try {
            order = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.d("GGGGGG","===============getmsg=======");
        statusBarData.load(sceneType, order.mOrderId, new MsgBoxDataListener(this));
    }

    private final FeeListener orderListener = new OrderInfoListener(this);

    /**
     * Clamps the fee at zero, rounds it to two places and pads it to exactly two decimals before
     * putting it into the label. For example, 12.5 becomes "12.5", whose dot sits at length minus
     * 2, so it is padded to "12.50". An input of -3 is clamped to 0.0, giving "0.0" and then
     * "0.00".
     */
    static String formatRealFee(Context context, double realFee) {
        double fee = (realFee <= 0.0) ? 0.0 : realFee;
        String result = String.valueOf(roundFee(fee, 2));
        // String.valueOf on a double prints a single digit after the dot for values like 12.5.
        // That is the case the length-minus-2 test pads.
        int dot = result.lastIndexOf(".");
        if (dot < 0) {
            result += ".00";
        } else if (dot == result.length() - 2) {
            result += "0";
        }
        return StringUtils.formatString(context, R.string.real_fee_label, result);
    }

    private static double roundFee(double r, int i) {
        return NumberUtil.round(r, i);
    }

    /**
     * Placeholder cost text shown when the order first enters service (status 4). It is the label
     * formatted with "0.00".
     */
    private static String formatZeroRealFee() {
        return formatRealFee(DriverApplication.getAppContext(), 0.00);
    }

    private OrderIdListener getOnListener = new GetOnTipListener(this);

    /**
     * Order matters here. The view gets its presenter first, then listeners are registered and the
     * status and get-on parts are set up. The slide helper is created before initOrderView, so the
     * helper.update call inside bindOrderView is not skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mView.setPresenter(this);
        registerReceivers();
        initStatusBar();
        initGetOnView();
        helper = new SlideHelper(mView);
        helper.update();
        initOrderView();
    }

    /**
     * Undoes each registration made in onCreate. Nulling getOnPresenter makes
     * updateStationGetOnView return early for broadcasts that arrive late.
     */
    @Override
    protected void onDestroy() {
        if (getOnPresenter != null) {
            getOnPresenter.unregisterListeners();
            getOnPresenter = null;
        }
        FeeManager.getInstance().removeListener(orderListener);
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).unregisterReceiver(
                orderStatusReceiver);
        statusBarData.unregisterReceiver();
    }

    /**
     * The fee listener and the broadcast receiver registered here are removed again in onDestroy.
     * The receiver listens only to the five order and station actions it handles.
     */
    private void registerReceivers() {
        FeeManager.getInstance().addListener(orderListener);

        IntentFilter f = new IntentFilter();
        f.addAction("action_order_status_pre_changed");
        f.addAction("action_order_status_changed");
        f.addAction("action_end_charge_success");
        f.addAction("action_station_status_changed");
        f.addAction("action_station_planning_changed");
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).registerReceiver(
                orderStatusReceiver, f);
    }

    /**
     * Init runs before the listener is attached. Message-box results are routed through
     * BottomBarMsgBoxListener, which wraps this presenter.
     */
    private void initStatusBar() {
        statusBarData.registerReceiver();
        statusBarData.setListener(
                new BottomBarMsgBoxListener(this));
    }

    /**
     * The get-on panel is shown and wired up only when the cached order station has a non-empty
     * id. Otherwise the panel is hidden and the presenter's listeners are unregistered, although
     * the presenter itself is still created.
     */
    private void initGetOnView() {
        getOnPresenter = new GetOnPresenter(mContext);
        getOnView = mView.getGetOnView();
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        if (station != null && !StringUtils.isEmpty(station.stationId)) {
            LoggerFacade.getInstance().info("BottomBarPresenter --->>> mGetOnPresenter created");
            mView.setGetOnViewVisibility(true);
            getOnView.setPresenter(getOnPresenter);
            getOnPresenter.attachView(getOnView);
            getOnPresenter.setListener(getOnListener);
            getOnPresenter.registerListeners();
        } else {
            LoggerFacade.getInstance().info("BottomBarPresenter --->>> mGetOnPresenter destroy");
            mView.setGetOnViewVisibility(false);
            getOnPresenter.unregisterListeners();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getOnPresenter != null) {
            getOnPresenter.onPause();
        }
    }

    /**
     * Sends each action to one refresh path. A pre-change refetches the message box. A status
     * change or a finished charge rebuilds the order view. A station change refreshes the get-on
     * panel. Any other action is ignored.
     */
    private final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // A null intent or an intent with no action is ignored. This is also needed because a
            // switch on a null String would throw.
            if (null == data || data.getAction() == null) {
                return;
            }
            switch (data.getAction()) {
                case "action_order_status_pre_changed":
                    fetchMsgBox();
                    break;
                case "action_order_status_changed":
                case "action_end_charge_success":
                    initOrderView();
                    break;
                case "action_station_status_changed":
                case "action_station_planning_changed":
                    updateStationGetOnView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The box is recorded as lastTtsBox before speaking. As a result, the same oid and scene pair
     * is spoken only once, even if the box arrives again.
     */
    void handleMsgBoxTts(MsgBoxData.GetMsgBox msgBox) {
        if (isNewMsgBox(msgBox)) {
            lastTtsBox = msgBox;
            LoggerFacade.getInstance().info("StatusBarPresenter playTTS");
            speakTts(msgBox);
        }
    }

    private boolean isNewMsgBox(MsgBoxData.GetMsgBox msgBox) {
        if (msgBox == null) {
            return false;
        }
        return !isSameMsgBox(msgBox, lastTtsBox);
    }

    /**
     * Two boxes count as the same only when both are non-null and share oid and sceneId. Because
     * of this, the first box compared against a null last box is always treated as new.
     */
    private boolean isSameMsgBox(MsgBoxData.GetMsgBox b1, MsgBoxData.GetMsgBox b2) {
        if (b1 == null || b2 == null) {
            return false;
        }
        if (b1.oid.equals(b2.oid))
            return b1.sceneId == b2.sceneId;
        else
            return false;
    }

    /**
     * A box with empty tts text is recorded by handleMsgBoxTts but produces no speech.
     */
    private void speakTts(MsgBoxData.GetMsgBox msgBox) {
        if (msgBox == null) {
            return;
        }
        if (!StringUtils.isEmpty(msgBox.tts)) {
            TtsApiProxy.getInstance().speak(msgBox.tts, 3);
        }
    }

    /**
     * Boxes that pass shouldShowMsgBox are recorded even when their text is empty. In that case
     * the layout is hidden rather than cleared, and a toast appears only for non-empty text.
     */
    final void showMsgBox(MsgBoxData.GetMsgBox msgBox) {
        if (shouldShowMsgBox(msgBox)) {
            lastMsgBox = msgBox;
            if (StringUtils.isEmpty(msgBox.text)) {
                mView.setMsgBoxLayoutVisibility(View.GONE);
            } else {
                LoggerFacade.getInstance().info("StatusBarPresenter refreshStatusView");
                mView.setMsgBoxText(StringUtils.formatText(msgBox.text));
                mView.setMsgBoxLayoutVisibility(View.VISIBLE);
                if (msgBox.isShowToast()) {
                    ToastUtil.showToast(msgBox.text);
                }
            }
        }
    }

    /**
     * A box is rejected when it is null, when there is no current order, when it belongs to an
     * earlier status than the order's, or when it matches the last shown box. For example, a box
     * with status 2 is dropped once the order's mStatus is 4.
     */
    private boolean shouldShowMsgBox(MsgBoxData.GetMsgBox msgBox) {
        if (msgBox == null) {
            return false;
        }
        NOrderInfo order;
        try {
            order = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (msgBox.status < order.mStatus) {
            return false;
        }
        return !isSameMsgBox(msgBox, lastMsgBox);
    }

    /**
     * The field is read once into a local variable, so the null check and the callback use the
     * same listener. The callback receives a null bundle.
     */
    public void onSlideFull() {
        final BundleCallback listener = slideListener;
        if (listener != null) {
            LoggerFacade.getInstance().info("BottomBarPresenter --->>> onSlideFull");
            listener.onCallback(null);
        }
    }

    /**
     * Refreshes from the order list while the cached station is active, and from route planning
     * otherwise.
     */
    final void updateStationGetOnView() {
        if (getOnPresenter == null) return;
        LoggerFacade.getInstance().info("BottomBarPresenter --->>> updateStationGetOnView");
        if (OrderCache.getInstance().isStationActive()) {
            LoggerFacade.getInstance()
                    .info("BottomBarPresenter --->>> updateStationGetOnView by OrderList");
            getOnPresenter.refreshViewByOrderList();
        } else {
            LoggerFacade.getInstance()
                    .info("BottomBarPresenter --->>> updateStationGetOnView by RoutePlanning");
            getOnPresenter.refreshViewByRoutePlanning();
        }
    }

    public void setSlideListener(BundleCallback slideListener) {
        this.slideListener = slideListener;
    }

    public void setClickListener(ActionCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * If looking up the current order throws, the bar falls back to the route-planning station
     * view. Order statuses other than 1, 2 and 4 give a null state, and in that case the view is
     * left as it was.
     */
    final void initOrderView() {
        NOrderInfo order;
        try {
            order = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            initRoutePlanningView();
            return;
        }
        BottomBarDisplayData state = new BottomBarDisplayData();
        state.showing = true;
        BottomBarDisplayData orderState = buildOrderState(state, order);
        if (orderState == null) return;
        bindOrderView(order, orderState);
    }

    /**
     * Does nothing when no route-planning station is cached.
     */
    private void initRoutePlanningView() {
        NStationRoutePlanning.StationData station = OrderCache.getInstance().getRoutePlanningStation();
        if (station == null) return;
        BottomBarDisplayData state = new BottomBarDisplayData();
        state.showing = true;
        bindStationView(station, buildStationState(state, station));
    }

    /**
     * Fills the state shared by every order status. Statuses 1 and 2 allow calling the passenger.
     * Status 4 shows the cost row, starting at the zero fee. The carpool flag (mIsCarPool == 1)
     * chooses the carpool title.
     */
    private BottomBarDisplayData buildOrderState(BottomBarDisplayData state, NOrderInfo order) {
        switch (order.getStatusCode()) {
            case 1: {  // 等待接乘客
                state.callPhone = true;
                state.subtitle = StringUtils.getString(mContext,
                        R.string.go_pick_get_psnger_txt);
                int i = order.mIsCarPool;
                if (i == 1)
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_carpool_get_psnger_txt);
                else
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_get_psnger_txt);
                break;
            }
            case 2: {   // 等待乘客到车
                state.callPhone = true;
                state.subtitle = StringUtils.getString(mContext,
                        R.string.order_ongoing_confirm_start_txt);
                if (order.mIsCarPool == 1)
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_carpoll_wait_psnger_txt);
                else
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_wait_psnger_txt);
                break;
            }
            case 4: {  // 服务中
                state.callPhone = false;
                state.subtitle = StringUtils.getString(mContext, R.string.order_ongoing_receivables);
                if (order.mIsCarPool == 1)
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_carpoll_send_psnger_txt);
                else
                    state.title = StringUtils.getString(mContext,
                            R.string.trip_status_send_psnger_txt);
                state.visible = true;
                state.text = formatZeroRealFee();
                break;
            }
            // A null return tells initOrderView to skip binding.
            default:
                return null;
        }
        return state;
    }

    /**
     * Only the subtitle is taken from the station, and only when its tip text is non-empty. Title
     * and cost stay at the state's defaults.
     */
    private BottomBarDisplayData buildStationState(BottomBarDisplayData state, NStationRoutePlanning.StationData stationData) {
        state.callPhone = false;
        if (!StringUtils.isEmpty(stationData.getSliderText())) {
            state.subtitle = stationData.getSliderText();
        }
        return state;
    }

    /**
     * Binding happens in two stages. First, per-status calls rearrange the view; status 1 hides
     * the call button and shows pickup details, and status 2 shows the passenger list. Then the
     * common state is applied. Passenger name and phone tail are set for every status.
     */
    void bindOrderView(NOrderInfo order, BottomBarDisplayData state) {
        orderInfo = order;
        if (orderInfo != null) {
            LoggerFacade.getInstance().info(TAG, "" + orderInfo.getStatusCode());
            switch (orderInfo.getStatusCode()) {
                case 1: {  // 等待接乘客
                    mView.resetLayout();
                    mView.showCommunicateHint();
                    mView.setCommunicateVisible(true);
                    mView.showCommunicateText(orderInfo.mFromAddr);
                    mView.showButtonText(orderInfo.departureRangeText);
                    mView.clearPassengers();
                    mView.setPassengers(null);
                    mView.hideCallButton();
                    mView.showNavigation();
                    if(orderInfo.tagInfo != null){
                        mView.showFreeStub(orderInfo.tagInfo.icon,orderInfo.tagInfo.text,orderInfo.tagInfo.expireTime);
                    }
                    break;
                }
                case 2: {  // 等待乘客到车
                    mView.resetLayout();
                    mView.hideMessageBox();
                    mView.resetButtons();
                    mView.setCommunicateVisible(false);
                    mView.showCommunicateText(null);
                    mView.showButtonText(null);
                    mView.setPassengers(orderInfo.passengerInfoList);
                    mView.hidePassengerArea();
                    mView.hideNavigation();
                    if(orderInfo.tagInfo != null){
                        mView.showFreeStub(orderInfo.tagInfo.icon,orderInfo.tagInfo.text,orderInfo.tagInfo.expireTime);
                    }
                    break;
                }
                case 4: {  // 服务中
                    mView.resetLayout();
                    mView.showCommunicateHint();
                    mView.hideCallButton();
                    mView.setCommunicateVisible(false);
                    mView.showCommunicateText(orderInfo.mToAddr);
                    mView.showButtonText(null);
                    mView.clearPassengers();
                    mView.setPassengers(null);
                    mView.showNavigation();
                    break;
                }
            }
            // These run for any non-null order, including statuses the switch above does not
            // handle.
            mView.setPassengerName(orderInfo.mCarPoolPsgNickName);
            mView.setPassengerTail(orderInfo.mPassengerPhoneTail);
        }
        // The get-on panel is hidden while an order view is bound. bindStationView does the
        // opposite and shows it.
        if (state == null) return;
        mView.setGetOnViewVisibility(false);
        mView.setCallPhoneVisibility(state.callPhone);
        // state.text is the fee, shown in the cost slot; a non-empty state.subtitle labels the
        // slide button.
        mView.setCost(state.text);
        mView.setCostVisibility(state.visible);
        mView.setClickable(state.showing);
        if (!StringUtils.isEmpty(state.subtitle)) {
            mView.setSubtitle(state.subtitle);
        }
        if (!StringUtils.isEmpty(state.title)) {
            mView.setTitle(state.title);
        }
        // Null only if a bind runs before onCreate has created the helper.
        if (helper != null) helper.update();
    }

    /**
     * Created in onCreate and refreshed after every bind, so its layout follows the view's current
     * content.
     */
    SlideHelper helper;

    /**
     * Mirrors bindOrderView for a route-planning station. Station statuses 1 and 2 hide the call
     * button and communicate area, status 2 also hides the message box, and the common state is
     * applied for every status.
     */
    private void bindStationView(NStationRoutePlanning.StationData station, BottomBarDisplayData state) {
        if (station != null) {
            LoggerFacade.getInstance().info(TAG, "" + station.getStationStatus());
            switch (station.getStationStatus()) {
                case 1:
                    mView.showCommunicateHint();
                    mView.hideCallButton();
                    mView.setCommunicateVisible(false);
                    mView.showCommunicateText(null);
                    mView.hideCommunicateHint();
                    break;
                case 2:
                    mView.hideMessageBox();
                    mView.hideCallButton();
                    mView.setCommunicateVisible(false);
                    mView.showCommunicateText(null);
                    mView.hideCommunicateHint();
                    break;
            }
        }

        if (state == null) return;
        mView.setGetOnViewVisibility(true);
        mView.setCallPhoneVisibility(state.callPhone);
        mView.setCost(state.text);
        mView.setCostVisibility(state.visible);
        mView.setClickable(state.showing);
        if (!StringUtils.isEmpty(state.subtitle)) {
            mView.setSubtitle(state.subtitle);
        }
        if (!StringUtils.isEmpty(state.title)) {
            mView.setTitle(state.title);
        }
        if (helper != null) helper.update();
    }

    /**
     * Uses the order from the last bind, not a fresh lookup. The cast requires mContext to be an
     * Activity.
     */
    public void onCallPassenger() {
        NOrderInfo info = orderInfo;
        if (info == null) {
            return;
        }
        LoggerFacade.getInstance().info("PassengerInfoPresenter tel call:  " + info.mOrderId);
        PassengerCallHelper.getInstance().call((Activity) mContext, info.mOrderId);
    }

    public void onSmsClick() {
        SmsUtils.openSms(mContext);
    }

    /**
     * Does nothing until setClickListener has supplied a callback.
     */
    public void onListClick() {
        if (clickListener != null) {
            clickListener.onAction();
        }
    }

    /**
     * The order id comes from the last tag in OrderCache when that is non-empty, otherwise from
     * the bound order's travel id, otherwise it is an empty string. The cast requires mContext to
     * be an OrderServingActivity.
     */
    public void showOrderListDialog(String code, String prompt) {
        String orderId = orderInfo != null ? orderInfo.mTravelId : "";
        String lastOrder = OrderCache.getInstance().getLastTag();
        if (!StringUtils.isEmpty(lastOrder)) {
            orderId = lastOrder;
        }
        ClickTracker.track(1);
        OrderListDialogFragment.newInstance(orderId, code, prompt)
                .show(((OrderServingActivity) mContext).getSupportFragmentManager(),
                        "OrderListDialogFragment");
    }
}
