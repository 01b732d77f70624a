/*
 * Static helpers for the in-service order screens. They find the topmost fragment, broadcast
 * bottom-bar clicks, route to the bill fragment and post order events. They also start service, or
 * ask for confirmation before arrival, trip end and cancellation. Each confirm method builds a
 * ConfirmDialog with the passenger phone tail in the title and hands the decision to a listener
 * object, which receives the dialog, host activity, order and the caller's callback. Arrival skips
 * the dialog when the current location is within ARRIVAL_DISTANCE_LIMIT of the order's destination
 * and calls startServing directly, while cancellation goes through OrderNetApi.cancelOrder keyed by
 * the order id.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.OrderBillFragment;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.OrderTravelFragment;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.EndChargeHelper;
import com.peltelin.driver.orderflow.message.event.center.OrderControlEventCenter;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.core.event.OrderEventParams;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * 服务工具类
 */
public final class OrderServingUtil {

    /**
     * Private constructor keeps the class static-only, so nothing can create an instance.
     */
    private OrderServingUtil() {

    }

    /**
     * Threshold compared with the result of DIDILocation.distanceBetween in isFarFromDestination.
     * A distance equal to it already counts as far, so arrival then needs confirmation in a
     * dialog.
     */
    private static final int ARRIVAL_DISTANCE_LIMIT = 500;

    /**
     * 是否没有服务中的订单
     * @return 是
     */
    public static boolean hasNoServingOrder() {
        // True whenever the shared OrderCache holds no order in service.
        return OrderCache.getInstance().getActiveOrderId() == null;
    }

    /**
     * 获取Top的Fragment
     * @param activity 宿主activity
     * @return Top的Fragment
     */
    public static Fragment getTopFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return null;
        }

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null
                || fragmentList.size() == 0) {
            return null;
        }

        // Scans from the end of the manager's fragment list, where the most recently added
        // fragment sits, and returns the first non-null entry. A null activity, an empty list or a
        // list holding only nulls yields null.
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment == null) {
                continue;
            }

            return fragment;
        }

        return null;
    }

    /**
     * 是否展示行程中的Fragment
     * @param ctx 宿主Activity
     * @return 是或否
     */
    public static boolean isTravelFragmentShown(Context ctx) {
        if (ctx == null) {
            return false;
        }

        // Anything other than a FragmentActivity, such as an application context, has no fragment
        // manager to inspect, so the answer is false.
        if (!(ctx instanceof FragmentActivity)) {
            return false;
        }

        Fragment top = getTopFragment((FragmentActivity) ctx);
        if (top == null) {
            return false;
        }

        // Compares exact class names, so a subclass of OrderTravelFragment on top does not count
        // as the travel fragment.
        return OrderTravelFragment.class.getName().equals(top.getClass().getName());
    }

    /**
     * 发送按钮监听
     * @param data 数据
     */
    public static void sendBottomClick(Bundle data) {
        // Sent through LocalBroadcastManager with the application context, so only receivers in
        // this process registered for this action string get it. The extras from data are copied
        // into the intent only when data is present.
        Intent intent = new Intent("action_order_bottom_click");
        if (data != null) {
            intent.putExtras(data);
        }
        // The serving controllers read the clicked order's id from the nested status bundle; a
        // click that brings none (the bottom bar's slide) is for the order in service.
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (!intent.hasExtra("parameter_status_changed_bundle") && order != null) {
            Bundle change = new Bundle();
            change.putString("parameter_order_change_oid", order.mOrderId);
            intent.putExtra("parameter_status_changed_bundle", change);
        }
        LocalBroadcastManager.getInstance(DriverApplication.getInstance()
                .getAppContext())
                .sendBroadcast(intent);
    }

    // ===================================================================================================

    /**
     * 跳转到账单页面
     * @param data      订单数据
     * @param router   Fragment跳转
     */
    public static void goToBillFragment(Bundle data, FragmentRouter router) {
        LoggerFacade.getInstance().info("ServingUtil goToBillFragment");
        goToFragment(OrderBillFragment.class, data, router);
    }

    /**
     * 服务中滑动到底：结束计费（dEndCharge），成功后打开账单页
     * @param ctx  宿主activity
     * @param info 订单信息
     */
    public static void handleOrderSlide(final OrderServingActivity ctx, NOrderInfo info) {
        if (ctx == null || info == null) {
            return;
        }
        new EndChargeHelper(ctx, new IOrderServingCallbacks.IChargeEndCallback() {
            @Override
            public void onEndChargeSuccess(Bundle bundle) {
                goToBillFragment(bundle, ctx);
            }

            @Override
            public void onEndChargeFail(BaseNetResponse error) {
            }
        }).endCharge(info.mOrderId);
    }

    /**
     * 账单页付款：带着账单结束订单（dFinishOrder），结束后进入行程结束页
     * @param ctx  宿主activity
     * @param info 订单信息
     * @param bill 账单数据
     */
    public static void finishOrderWithBill(OrderServingActivity ctx, NOrderInfo info, Bundle bill) {
        if (ctx == null || info == null) {
            return;
        }
        OrderServingManager.finishOrder(ctx, info, new TripEndPageCallback(info, ctx), bill);
    }

    /**
     * 跳转到指定Fragment
     * @param targetFragment 目标
     * @param data           数据
     * @param router        Fragment跳转
     */
    public static void goToFragment(Class<? extends Fragment> targetFragment,
                                    Bundle data,
                                    FragmentRouter router) {
        // A null router makes navigation a silent no-op.
        if (router == null) {
            return;
        }

        router.openFragment(targetFragment, data);
    }

    // ===================================================================================================

    /**
     * 开始订单
     * @param ctx 宿主activity
     * @param info 订单信息
     */
    public static void startServing(final OrderServingActivity ctx,
                                    NOrderInfo info) {
        // The cast selects the three-argument overload, because a bare null would not say which
        // parameter type is meant. No caller callback is forwarded.
        startServing(ctx, info, (IOrderServingCallbacks.GrabOrderCallback) null);
    }

    /**
     * 开始服务中订单
     * @param ctx        宿主activity
     * @param orderInfo  订单信息
     * @param callback   开始行程回调
     */
    public static void startServing(final OrderServingActivity ctx,
                                    NOrderInfo orderInfo,
                                    @Nullable IOrderServingCallbacks.GrabOrderCallback callback) {
        // Returns without starting anything when the activity or order is missing, so the callback
        // is never invoked in that case.
        if (ctx == null || orderInfo == null) {
            return;
        }

        // The caller's callback, possibly null, is wrapped with the activity in
        // ServingCallbackForwarder, and TripEndPageCallback receives the order and activity.
        // Both go to OrderServingManager, which performs the actual start.
        OrderServingManager.startOrderGrab(ctx, orderInfo, new ServingCallbackForwarder(callback, ctx), new TripEndPageCallback(orderInfo, ctx));
    }

    /**
     * Applies a successful start's result to the order on the serving page: the order the result
     * names becomes the order in service.
     */
    static void handleCallbackBundle(Bundle bundle, NOrderInfo order) {
        if (bundle == null || order == null) {
            return;
        }
        String orderId = bundle.getString("params_oid");
        if (orderId != null && orderId.equals(order.mOrderId)) {
            OrderServingManager.setServingOrderId(orderId);
        }
    }

    // ===================================================================================================

    /**
     * 点击到达目的地按钮后的逻辑处理
     *  1. 直接或者弹框确认后到达目的地
     * @param ctx   宿主页面引用
     * @param info  订单详细信息
     * @param callback 要调用的回调对象
     */
    public static void confirmArrival(final OrderServingActivity ctx,
                                      NOrderInfo info,
                                      @Nullable IOrderServingCallbacks.GrabOrderCallback callback) {
        if (ctx == null || info == null) {
            return;
        }

        // Example: at a distance of 499 the order starts at once, while at 500 or more the driver
        // must confirm in the dialog first. The dialog listener gets the same activity, order and
        // callback so the confirming branch can continue the flow.
        if (isFarFromDestination(info)) {
            final ConfirmDialog dialog = new ConfirmDialog(ctx);
            String title = ctx.getString(R.string.order_confirm_accomplish, info.mPassengerPhoneTail);
            String tips = StringUtils.getString(ctx, R.string.order_confirm_tips);
            String btnLeft = StringUtils.getString(ctx, R.string.not_arrived_prospect);
            String btnRight = StringUtils.getString(ctx, R.string.arrived_prospect);
            dialog.show(title, tips, btnLeft, btnRight, false,
                    new ServingDialogListener( dialog, ctx, info, callback));
        } else {
            startServing(ctx, info, callback);
        }
    }

    // ===================================================================================================

    /**
     * 发布订单事件到消息中心
     * @param orderId   订单号
     * @param travelId  行程号
     * @param data      订单数据
     */
    public static void postOrderEvent(String orderId, String travelId, String data) {
        // Both ids are required, and a missing one drops the event without notice. Data is copied
        // as it is and may be null.
        if (travelId == null || orderId == null) {
            return;
        }

        OrderEventParams params = new OrderEventParams();
        params.orderId = orderId;
        params.data = data;
        params.travelId = travelId;

        OrderControlEventCenter.getInstance().postEvent(params);
    }

    // ===================================================================================================

    /**
     * 点击 结束订单 按钮后的逻辑处理
     *  弹框确认后结束订单
     * @param ctx 宿主页面引用
     * @param info 订单信息
     * @param callback 回调对象
     */
    public static void confirmTripEnd(final OrderServingActivity ctx,
                                      NOrderInfo info,
                                      @Nullable IOrderServingCallbacks.ITripEndCallback callback) {
        // ctx and info must be non-null here, because info is read directly for the title. The
        // left button carries the end-order label and the right one the decline label, the reverse
        // of the arrival dialog's order. TripEndConfirmListener receives the dialog, activity,
        // order and callback.
        final ConfirmDialog dialog = new ConfirmDialog(ctx);
        String title = ctx.getString(R.string.order_confirm_end_title, info.mPassengerPhoneTail);
        String tips = StringUtils.getString(ctx, R.string.order_confirm_end_tips);
        String btnLeft = StringUtils.getString(ctx, R.string.end_order);
        String btnRight = StringUtils.getString(ctx, R.string.not_end);
        dialog.show(title, tips, btnLeft, btnRight, false,
                new TripEndConfirmListener(dialog, ctx, info, callback));
    }

    // ===================================================================================================

    /**
     * 点击 取消订单 按钮后的逻辑处理
     *  弹框确认后取消订单
     * @param ctx 宿主页面引用
     * @param info 订单信息
     * @param callback 回调对象
     */
    public static void confirmCancelOrder(final OrderServingActivity ctx,
                                      NOrderInfo info,
                                      @Nullable IOrderServingCallbacks.ICancelOrderCallback callback) {
        // Same shape as the trip-end dialog: info must be non-null for the title, and the left
        // button holds the cancel-order action. CancelOrderConfirmListener receives the dialog,
        // activity, order and callback.
        final ConfirmDialog dialog = new ConfirmDialog(ctx);
        String title = ctx.getString(R.string.order_confirm_cancel_title, info.mPassengerPhoneTail);
        String tips = StringUtils.getString(ctx, R.string.order_confirm_cancel_tips);
        String btnLeft = StringUtils.getString(ctx, R.string.cancel_order);
        String btnRight = StringUtils.getString(ctx, R.string.not_cancel);
        dialog.show(title, tips, btnLeft, btnRight, false,
                new CancelOrderConfirmListener(dialog, ctx,info,callback));
    }

    /**
     * 请求取消订单
     * @param ctx 宿主环境
     * @param info 订单信息
     * @param callback 回调对象
     */
    public static void requestCancelOrder(Context ctx, NOrderInfo info, final IOrderServingCallbacks.ICancelOrderCallback callback) {
        OrderNetApi request = new OrderNetApi();
        // The order id from info keys the request, so info must be non-null. The callback, context
        // and order are handed to CancelOrderResponseCallback, which receives the response.
        request.cancelOrder(info.mOrderId,  new CancelOrderResponseCallback(callback, ctx,info));
    }

    /**
     * 当前位置距目的地是否不小于限定距离
     */
    private static boolean isFarFromDestination(NOrderInfo info) {
        // Uses LocationServiceProxy's current longitude and latitude as the first point and the
        // order's destination (mToLng, mToLat) as the second. Each point is passed longitude
        // before latitude.
        double distance = DIDILocation.distanceBetween(LocationServiceProxy.getInstance().getLongitude(),
                LocationServiceProxy.getInstance().getLatitude(), info.mToLng, info.mToLat);
        return distance >= ARRIVAL_DISTANCE_LIMIT;
    }

}
