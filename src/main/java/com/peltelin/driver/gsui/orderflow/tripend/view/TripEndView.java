/*
 * Fills the regular trip-end detail screen: the pay status label, the total fee with its currency,
 * the passenger nickname, the pickup and drop-off names, and an optional commission-free tag. It
 * reuses the base layout and bottom-button logic and adds a lazily inflated ViewStub for the tag.
 * setHeaderView renders a TripEndDetail, and handleIntent re-renders it from an incoming intent
 * once payment succeeds. A tap on the fee area goes through FeeDetailClickListener, which reads
 * orderId directly, so setOrderId should run before that tap.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndTextFormatter;
import com.peltelin.driver.model.TagInfo;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.ui.FreeCommissionView;
import com.peltelin.driver.util.ToastUtil;

/**
 * 订单结束详情页面
 */
public class TripEndView extends BaseTripEndView {

    private ViewStub freeCommissionStub;
    private FreeCommissionView freeCommissionView;

    /**
     * Package-private so FeeDetailClickListener can pass it as the oid parameter. A null value
     * makes that listener show a toast instead.
     */
    String orderId;

    public TripEndView(TripEndActivity activity) {
        super(activity);
    }

    /**
     * 创建行程结束View，并添加父容器中
     *
     * @param parent ViewGroup
     */
    @Override
    public void onCreateView(LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        super.onCreateView(inflater, parent);
        // Looked up after the base inflate. The stub stays uninflated until a complete tag
        // arrives.
        freeCommissionStub = container.findViewById(R.id.end_free_commission_vs);
    }


    public void setHeaderView(@NonNull TripEndDetail detail) {
        // Before onCreateView the container is null, so the call is logged and dropped.
        if (container == null) {
            LoggerFacade.getInstance().info("[trip_end][setHeaderView] NULL");
            return;
        }
        TripEndTextFormatter formatter = new TripEndTextFormatter();

        // 支付标签
        TextView txtPayStatus = container.findViewById(R.id.txt_pay_status);
        txtPayStatus.setText(formatter.formatPayText(detail));
        txtPayStatus.setVisibility(View.VISIBLE);

        // 费用区域
        View cosRLayout = container.findViewById(R.id.rl_cost_layout);
        TextView txtCosValue = cosRLayout.findViewById(R.id.txt_cost_value);
        TextView costUnit = cosRLayout.findViewById(R.id.tv_fee_unit);
        ImageView feeArrowIv = cosRLayout.findViewById(R.id.iv_fee_arrow);
        // An empty total fee hides the whole cost area, including its click target.
        if (!StringUtils.isEmpty(detail.totalFee)) {
            cosRLayout.setVisibility(View.VISIBLE);
            txtCosValue.setText(detail.totalFee);
            // Falls back to the localized yuan string when no currency symbol is given. For
            // example, totalFee "25.00" with an empty symbol shows the yuan unit.
            costUnit.setText(StringUtils.isEmpty(detail.currencySymbol) ? container.getContext().getResources().getString(R.string.yuan) : detail.currencySymbol);
            cosRLayout.setOnClickListener(createFeeDetailListener());
        } else {
            cosRLayout.setVisibility(View.GONE);
        }

        // 乘客信息
        ImageView iconPortrait = container.findViewById(R.id.iv_avatar);
        TextView txtPassengerName = container.findViewById(R.id.tv_nickname);
        if (txtPassengerName != null) {
            txtPassengerName.setText(detail.nickname);
        }

        // 上车地点
        ImageView markerStart = container.findViewById(R.id.img_from);
        TextView txtStart = container.findViewById(R.id.txt_from);
        // A marker stays as the layout defines unless its name is non-null. A non-null empty name
        // still shows the marker, with blank text.
        if (detail.startPOIName != null) {
            markerStart.setVisibility(View.VISIBLE);
            txtStart.setText(detail.startPOIName);
        }
        // 下车地点
        ImageView markerEnd = container.findViewById(R.id.img_to);
        TextView txtEnd = container.findViewById(R.id.txt_to);
        if (detail.endPOIName != null) {
            markerEnd.setVisibility(View.VISIBLE);
            txtEnd.setText(detail.endPOIName);
        }
        updateTagInfo(detail);
    }

    private void updateTagInfo(TripEndDetail detail) {
        // tag_info为空，隐藏免佣标签
        if (detail.tag_info == null || container == null) {
            hideFreeCommission();
            return;
        }
        // tag_info非空，但tag_info中有任一项为空，也隐藏免佣标签
        TagInfo tag_info = detail.tag_info;
        // All five fields are required, and any empty one hides the tag. backgroudPicUrl is not
        // checked and may be empty.
        if (StringUtils.isEmpty(tag_info.text)
                || StringUtils.isEmpty(tag_info.backgroundColor)
                || StringUtils.isEmpty(tag_info.icon)
                || StringUtils.isEmpty(tag_info.borderColor)
                || StringUtils.isEmpty(tag_info.textColor)) {
            hideFreeCommission();
            return;
        }

        // Setting the stub visible inflates it the first time. The inflated view is then found by
        // its own id and cached in freeCommissionView for later updates.
        freeCommissionStub.setVisibility(View.VISIBLE);
        if (freeCommissionView == null) {
            freeCommissionView = container.findViewById(R.id.free_commission);
        }
        freeCommissionView.setData(tag_info.text, tag_info.textColor, tag_info.icon, tag_info.backgroudPicUrl, tag_info.backgroundColor, tag_info.borderColor);
    }

    // ViewStub已被inflate时才需要隐藏
    private void hideFreeCommission() {
        // After inflation the stub has no parent, and setting its visibility then applies to the
        // inflated view. Before inflation the stub is already hidden, so nothing needs doing.
        if (freeCommissionStub.getParent() == null) {
            freeCommissionStub.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener createFeeDetailListener() {
        return new FeeDetailClickListener(this);
    }

    public void handleIntent(Intent intent) {
        // Only intents carrying a non-empty params_oid are handled. The presenter must be set,
        // since its trip data model parses the intent.
        String orderId = intent.getStringExtra("params_oid");
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        TripEndData model = presenter.getModel().getTripEndData();
        model.updatePayFromIntent(intent);
        // A missing pay status defaults to -1. Only status 1 redraws the header from the freshly
        // parsed detail. Any other value shows params_pay_type_txt as a toast when it is
        // non-empty, and otherwise does nothing.
        int paySuccessStatus = intent.getIntExtra("params_pay_status", -1);
        String payTypeTxt = intent.getStringExtra("params_pay_type_txt");
        if (paySuccessStatus == 1) {
            setHeaderView(model.getDetail());
        } else if (!TextUtils.isEmpty(payTypeTxt)) {
            ToastUtil.showToast(payTypeTxt);
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
