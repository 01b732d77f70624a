/*
 * Fills the passenger nickname and the start and end addresses of a trip end detail into views
 * looked up once from a root layout. Each address marker is made visible only when its address is
 * non-empty, and nothing here hides it again. Rebinding with empty text therefore leaves the
 * earlier text and markers in place.
 */
package com.peltelin.driver.gsui.orderflow.tripend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;

public class TripEndAddressHolder {

    private TextView nicknameView;
    private View pointTopView;
    private TextView fromAddressView;
    private View pointBottomView;
    private TextView toAddressView;

    private Context context;

    /**
     * Views are resolved only here, so the root layout must contain all five ids before bind is
     * called.
     */
    public TripEndAddressHolder(@NonNull Context context, @NonNull View rootView) {
        this.context = context;
        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        pointTopView = rootView.findViewById(R.id.point_top);
        pointBottomView = rootView.findViewById(R.id.point_bottom);
        fromAddressView = (TextView) rootView.findViewById(R.id.txt_from);
        toAddressView = (TextView) rootView.findViewById(R.id.txt_to);
    }

    public void bind(TripEndDetail tripEndDetailDetail) {
        // A null nickname keeps the text already shown, while an empty string clears it.
        if (tripEndDetailDetail.nickname != null) {
            nicknameView.setText(tripEndDetailDetail.nickname);
        }
        String startAddress = tripEndDetailDetail.startPOIName;
        String endAddress = tripEndDetailDetail.endPOIName;
        if (!TextUtils.isEmpty(startAddress)) {
            pointTopView.setVisibility(View.VISIBLE);
            fromAddressView.setText(startAddress);
        }
        if (!TextUtils.isEmpty(endAddress)) {
            pointBottomView.setVisibility(View.VISIBLE);
            pointBottomView.setBackgroundResource(R.drawable.bg_passenger_info_addr_to_selector);
            toAddressView.setText(endAddress);
        }
    }
}
