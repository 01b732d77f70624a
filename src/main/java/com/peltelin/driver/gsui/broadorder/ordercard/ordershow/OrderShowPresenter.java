/*
 * Presenter for the broadcast order card in OrderShowFragment, extending BaseOrderShowPresenter
 * with card-specific display, grab outcomes and closing. onOrderReceived picks between a
 * grab-forbid countdown and a wait time, and records mTWait in remainingSeconds, which
 * FinishCountDownTimer later overwrites. A successful grab shows a toast, speaks a message and
 * starts order serving for the grabbed oid. A failed grab shows the error and starts a five-second
 * countdown that closes the card. A local broadcast receiver, added by registerGrabReceiver and
 * removed by onGrabSuccess, reloads the cached pending order when a grab-result action arrives.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.StriveResultHolder;
import com.peltelin.driver.broadorder.orderpage.ordershow.BaseOrderShowPresenter;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

class OrderShowPresenter extends BaseOrderShowPresenter<OrderCardView> {

	/**
	 * Length of the post-grab countdown in seconds; startFinishCountDown turns it into 5000 ms
	 * with 1000 ms pulses.
	 */
	private static final int COUNTDOWN_SECONDS = 5;
	/**
	 * Seconds left. It is set to mTWait for a new order, then updated on each tick by
	 * FinishCountDownTimer, which writes 0 when the countdown ends.
	 */
	long remainingSeconds = 0;

	OrderShowPresenter(Context context, Bundle arguments) {
		super(context, arguments);
	}

	@Override
	public void onOrderReceived(BroadOrder order) {
		// A positive mGrabForbidTime shows that countdown in place of the wait time, and the flag
		// passed to goRejectPageOrClearOrder differs between the two branches.
		if (order.mGrabForbidTime > 0) {
			goRejectPageOrClearOrder(false);
			view.showForbidCountdown(order.mGrabForbidTime);
		} else {
			view.showCountdown(order.mTWait);
			goRejectPageOrClearOrder(true);
		}
		playTask(order.mPlayTaskId);
		remainingSeconds = order.mTWait;
	}

	@Override
	public void onStriveOrderResult(StriveOrderResult pojo) {
	}

	@Override
	public void showOrderInfo(BroadOrder order) {
	}

	@Override
	public void clearOrder() {
	}

	@Override
	public void refreshOrder(BroadOrder order) {
		view.showErrorMessage(StringUtils.getString(context,
				resolveGrabForbidTime(order) ? R.string.txt_zhi_pai_loading :
				R.string.txt_broad_order_grabing));
	}
	
	@Override
	public String getOrderKey(BroadOrder order) {
		return getContext().getResources().getString(resolveGrabForbidTime(order) ? R.string.main_control_panel_receive : R.string.main_control_panel_grab);
	}
	
	@Override
	public void handleStriveException(NBaseResponse response) {
		// After a failed grab the card stays open with the error and closes only when the
		// countdown ends.
		view.showResult(currentOrder, response);
		startFinishCountDown();
	}

	@Override
	public void onCloseButtonClick() {
		super.onCloseButtonClick();
		// After the base close handling, onDismiss asks the view to close itself.
		onDismiss();
	}

	@Override
	public void onDismiss() {
		view.closeView();
	}

	@Override
	public void onShown() {
		super.onShown();
	}

	@Override
	public void onStriveOrderSuccess(StriveOrderResult result, BroadOrder orderInfoPojo) {
		// The toast, the spoken message and then serving; serving uses orderInfoPojo's oid, while
		// both messages are chosen from currentOrder.
		showGrabToast(orderInfoPojo, result);
		handleStriveOrderSuccess(result);
		processReceiveOrder(orderInfoPojo);
	}

	private void showGrabToast(BroadOrder orderInfodata, StriveOrderResult result) {
		String successMsg = StringUtils.getString(context, R.string.grab_success);
		// Same rule as resolveGrabForbidTime, applied to currentOrder. For example, mode 0 with
		// mIsZhipaiOrder 1 gives jiedan_success, while mode 2 with mIsZhipaiOrder 1 gives
		// grab_success.
		ToastUtil.show((currentOrder != null  && (currentOrder.mGetOrderTextMode == 1 || (currentOrder.mGetOrderTextMode != 2 && currentOrder.mIsZhipaiOrder == 1)))
                    ? StringUtils.getString(context, R.string.jiedan_success) : successMsg);

	}
	
	private void processReceiveOrder(BroadOrder orderInfodata)
	{
		Intent intent = new Intent();
		intent.putExtra("params_oid", orderInfodata.mOid);
		Bundle bundle = new Bundle();
		bundle.putBoolean("params_gopick_new_order", true);
		intent.putExtra("new_order_params_needed", bundle);
		// The extras carry the grabbed order's oid under params_oid and a bundle holding
		// params_gopick_new_order=true under new_order_params_needed.
		OrderServingManager.loadOrderDetail(intent, null, FlowServingOrderUtils.OrderDetailScene.BROAD_ORDER);
	}

	private void handleStriveOrderSuccess(StriveOrderResult result) {
		String msg = null;
        // A reason from the server, when present, is spoken in place of the local success text.
        if (!TextUtils.isEmpty(result.getReason())) {
            msg = result.getReason();
        } else {
            msg = StringUtils.getString(context, R.string.grab_success);
            if (currentOrder != null  && (currentOrder.mGetOrderTextMode == 1 || (currentOrder.mGetOrderTextMode != 2 && currentOrder.mIsZhipaiOrder == 1)))  {
                msg = StringUtils.getString(context, R.string.jiedan_success);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            TtsApiProxy.getInstance().speak(msg, 3);
        }
	}

	/**
	 * On action_grab_order_result it re-enables grabbing and passes the cached pending order to
	 * onNewOrder; if the cache is empty it only logs.
	 */
	private final BroadcastReceiver grabResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null || intent.getAction() == null) {
				return;
			}
			if ("action_grab_order_result".equals(intent.getAction())) {
				Object object = StriveResultHolder.getPendingObject();
				if (object != null) {
					view.setGrabEnabled(true);
					onNewOrder(object);
				} else {
					LoggerFacade.getInstance().info("BroadOrderAcivity BaseModel is newIntent null");
				}
			}
		}
	};

	/**
	 * Must be called before grab results can reach the card; onGrabSuccess is the matching
	 * unregister.
	 */
	public void registerGrabReceiver() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		IntentFilter intentFilter = new IntentFilter("action_grab_order_result");
		localBroadcastManager.registerReceiver(grabResultReceiver, intentFilter);
	}

	public void onGrabSuccess() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(grabResultReceiver);
	}
	
	private boolean resolveGrabForbidTime(BroadOrder order) {
		// Mode 1 gives true and mode 2 always gives false; any other mode gives true only when
		// mIsZhipaiOrder is 1, and a null order gives false.
		return order != null && ((order.mGetOrderTextMode == 1 || (order.mGetOrderTextMode != 2 && order.mIsZhipaiOrder == 1)));
	}

	// 夺单或取消夺单结束后的倒计时
	private void startFinishCountDown() {
		LoggerFacade.getInstance().info("OrderShowPresenter-striveOrCanCelFinishCountDown");
		// When the view is detached no timer starts, so the card is never closed by this path.
		if (!isAttached()) {
			return;
		}
		view.showCancelCountdown(COUNTDOWN_SECONDS);
		// Counts 5000 ms down in 1000 ms steps and closes the card at the end through onClose.
		FinishCountDownTimer countDownTimer = new FinishCountDownTimer(this, COUNTDOWN_SECONDS * 1000, 1000);
		countDownTimer.start();
	}
}
