/*
 * Bill screen shown when service ends. It fills in the fare, reminder, route and passenger details
 * from a ChargeResponseProvider, and completing the bottom slider requests payment.
 * onCreateViewImpl looks up views in findViews and then attaches listeners in bindListeners. The
 * slider's confirm goes through ChargeBillCallback to onChargeConfirmed, then requestPay, then the
 * presenter's payOrder. A KeyboardVisibilityListener toggles bottomView with the soft keyboard and
 * is unregistered when the view is destroyed.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.util.DisplayUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.view.SliderBottom;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.data.ChargeResponseProvider;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter.BaseOrderBillPresenter;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter.OrderBillPresenter;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.DecimalUtil;
import com.peltelin.driver.util.KeyboardUtil;
import com.peltelin.driver.util.StatusBarUtil;
import com.peltelin.driver.util.helper.SlideHelper;

/**
 * 订单结束服务计算账单fragment
 *
 */
public class OrderBillFragment extends BaseOrderBillFragment {
    /**
     * 滑块控件
     */
    private SliderBottom finishSlider;
    private TextView remindTextView;
    private TextView passengerNameView;
    /**
     * 乘客手机号后四位
     */
    private TextView phoneSuffixView;
    /**
     * 线下支付标志
     */
    private TextView offlinePayView;
    /**
     * 根据同伴人数，然后显示多乘人
     */
    private TextView passengerCountView;
    private TextView fromTextView;
    private TextView toTextView;
    /**
     * 终点 layout
     */
    private LinearLayout toLayout;
    private LinearLayout fromLayout;
    private TextView totalFeeView;
    private boolean payRequested;
    /**
     * 页面根布局
     */
    private View rootView;
    /**
     * Package-private so KeyboardVisibilityListener can show and hide it.
     */
    ViewGroup bottomView;

    @Override
    protected PresenterGroup createPresenterGroup() {
        // The presenter group is the bill presenter itself.
        return newPresenter();
    }

    @Override
    protected BaseOrderBillPresenter createPresenter() {
        return newPresenter();
    }
    /**
     * @return OrderBillFragment
     */
    public static OrderBillFragment newInstance() {
        // No arguments are set here, so getArguments in newPresenter returns null unless a caller
        // sets them.
        return new OrderBillFragment();
    }

    protected OrderBillPresenter newPresenter() {
        // Builds a new OrderBillPresenter from the host activity and this fragment's arguments on
        // every call.
        return new OrderBillPresenter(getActivity(), getArguments());
    }

    @Nullable
    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.order_fragment_bill, container, false);
        // Must come before bindListeners, which uses the slider and back button assigned here.
        findViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void findViews(View rootView) {
        // The base call sets the back button and the title before the bill views are looked up.
        super.findViews(rootView);

        StatusBarUtil.addStatusBarPadding(rootView.findViewById(R.id.v_statusbar));
        bottomView = rootView.findViewById(R.id.bottom_view);
        finishSlider = rootView.findViewById(R.id.sl_bottom_finish);
        remindTextView = rootView.findViewById(R.id.remind_tv);
        phoneSuffixView = rootView.findViewById(R.id.tv_phone_suffix);
        passengerNameView = rootView.findViewById(R.id.tv_passenger_name);
        passengerCountView = rootView.findViewById(R.id.tv_passenger_count);
        fromTextView = rootView.findViewById(R.id.tv_from);
        fromLayout = rootView.findViewById(R.id.ll_from);
        toTextView = rootView.findViewById(R.id.tv_to);
        toLayout = rootView.findViewById(R.id.ll_to);
        offlinePayView = rootView.findViewById(R.id.off_line_tv);
        totalFeeView = rootView.findViewById(R.id.total_fee);
        // The cast expects ll_to to sit in a RelativeLayout. Set before the first layout, the
        // margin takes effect when the view is first measured. At density 3, 19 dp becomes 57 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toLayout.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dp2px(toLayout.getContext(), 19);
        //初始化
        SlideHelper slideHelper = new SlideHelper(finishSlider);
        slideHelper.setEnabled(true);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Confirming the slider leads to onChargeConfirmed and then to the payment request.
        finishSlider.setViewListener(new ChargeBillCallback(this));
        // Registered against the activity; onDestroyViewImpl unregisters with the same activity.
        KeyboardUtil.register(getActivity(), new KeyboardVisibilityListener(this));
    }

    @Override
    protected void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        KeyboardUtil.unregister(getActivity());
    }

    public boolean isPayRequested() {
        return payRequested;
    }

    /**
     * 第一界面用来显示费用以及信息
     *
     * @param response 结束服务大响应
     */
    @Override
    public void bindChargeResponse(final ChargeResponseProvider response) {
        NOrderEndChargeResponse endChargeResponse = response.getResponse();
        // A missing response or missing data leaves every view as it was.
        if (endChargeResponse == null || endChargeResponse.mData == null) {
            return;
        }
        // 显示费用和相关文案
        showFeeAndRemind(endChargeResponse);
        // 开始和结束点 文案
        showRoute(endChargeResponse);
        // 乘客信息和支付类型
        showPassengerInfo(endChargeResponse);
    }

    private void showFeeAndRemind(final NOrderEndChargeResponse response) {
        // 总费用
        if (!StringUtils.isEmpty(response.mData.total_fee)) {
            totalFeeView.setVisibility(View.VISIBLE);
            totalFeeView.setText(response.mData.total_fee);
        }
        if (!StringUtils.isEmpty(response.mData.remindTxt)) {
            remindTextView.setVisibility(View.VISIBLE);
            remindTextView.setText(response.mData.remindTxt);
        }
    }

    private void showRoute(final NOrderEndChargeResponse response) {
        // Each route row is hidden when its address is empty, so a row from an earlier response
        // does not linger.
        if (!StringUtils.isEmpty(response.mData.from)) {
            fromLayout.setVisibility(View.VISIBLE);
            fromTextView.setText(response.mData.from);
        } else {
            fromLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(response.mData.to)) {
            toLayout.setVisibility(View.VISIBLE);
            toTextView.setText(response.mData.to);
        } else {
            toLayout.setVisibility(View.GONE);
        }
    }

    private void showPassengerInfo(final NOrderEndChargeResponse response) {
        if (!StringUtils.isEmpty(response.mData.passengerCount)) {
            passengerCountView.setVisibility(View.VISIBLE);
            // The count string is substituted into the trip_info_passenger_count resource.
            String passengerCountValue = passengerCountView.getContext().getResources().getString(
                    R.string.trip_info_passenger_count, response.mData.passengerCount);
            passengerCountView.setText(passengerCountValue);
        }
        // 乘客名称
        if (!StringUtils.isEmpty(response.mData.passengerName)) {
            passengerNameView.setVisibility(View.VISIBLE);
            String passengerName = response.mData.passengerName;
            // Only the first two characters are shown: a five-character name shows two, and a
            // one-character name shows whole.
            if (passengerName.toCharArray().length >= 2) {
                passengerNameView.setText(passengerName.substring(0, 2));
            } else {
                passengerNameView.setText(passengerName);
            }

        }
        // 手机号后4位
        if (!StringUtils.isEmpty(response.mData.passengerPhoneSuffix)) {
            phoneSuffixView.setVisibility(View.VISIBLE);
            phoneSuffixView.setText(response.mData.passengerPhoneSuffix);
        }
        // 线下支付标识
        if (response.mData.isOfflinePay == 1 && !StringUtils.isEmpty(response.mData.payTag)) {
            offlinePayView.setVisibility(View.VISIBLE);
            offlinePayView.setText(response.mData.payTag);
        } else {
            offlinePayView.setVisibility(View.GONE);
        }
    }

    public void showTotalFee(double fee) {
        // The double becomes text through String.valueOf and goes to DecimalUtil.format with 2. An
        // empty result leaves the view unchanged.
        String feeStr = DecimalUtil.format(String.valueOf(fee), 2);
        if (!StringUtils.isEmpty(feeStr)) {
            totalFeeView.setVisibility(View.VISIBLE);
            totalFeeView.setText(feeStr);
        }
    }

    /**
     * Called from ChargeBillCallback. It returns at once when there is no presenter; otherwise the
     * cast expects the OrderBillPresenter type that newPresenter creates.
     */
    final void onChargeConfirmed() {
        final OrderBillPresenter presenter = (OrderBillPresenter) getPresenter();
        if (presenter == null) {
            return;
        }
        requestPay();
    }

    private void requestPay() {
        // Checks the presenter field inherited from the base fragment, then logs and asks the
        // presenter to pay the order.
        if (presenter != null) {
            LoggerFacade.getInstance().info("finish to requestPay");
            getPresenter().payOrder();
        }
    }
}
