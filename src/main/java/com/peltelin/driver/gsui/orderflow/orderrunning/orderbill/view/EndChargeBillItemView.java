/*
 * One fee row of the bill: its label and amount. Its ItemListener hears when the driver is done
 * with the row.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;

public class EndChargeBillItemView extends LinearLayout {
    private final TextView labelView;
    private final TextView valueView;

    public EndChargeBillItemView(Context context) {
        super(context);
        labelView = new TextView(context);
        valueView = new TextView(context);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView);
    }

    public void bind(NOrderEndChargeResponse.OrderFeeInfo item, ItemListener listener) {
        labelView.setText(item.fee_label);
        valueView.setText(item.fee_value);
        valueView.setOnClickListener(v -> listener.onItemDone(item));
    }

    public interface ItemListener {
        void onItemDone(NOrderEndChargeResponse.OrderFeeInfo item);
    }
}
