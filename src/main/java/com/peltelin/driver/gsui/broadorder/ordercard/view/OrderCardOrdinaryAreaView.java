/*
 * Shows an order's start and end addresses as a vertical list of rows, each with an icon and text.
 * Construction inflates the area layout into this view and keeps its way-point container. setOrder
 * clears that container and rebuilds one row for each non-empty address, so calling it again
 * replaces the rows instead of adding to them.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.util.StringUtils;

public class OrderCardOrdinaryAreaView extends LinearLayout {
    private LinearLayout wayPointsLayout;
    /**
     * The context is kept for inflating rows in createWayPointView; initViews itself uses
     * getContext().
     */
    private Context context;

    public OrderCardOrdinaryAreaView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OrderCardOrdinaryAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OrderCardOrdinaryAreaView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated layout to this LinearLayout, so root is the
        // view itself and the lookup searches its children.
        View root = inflater.inflate(R.layout.order_card_view_ordnary_area, this);
        this.wayPointsLayout = (LinearLayout) root.findViewById(R.id.order_card_ordinary_way_points_layout);
    }

    public void setOrder(BroadOrder order) {
        // A null order returns early and leaves the previous rows on screen.
        if (order == null) {
            return;
        }

        // The container is null if the inflated layout lacks its id, and then no rows are built.
        if (wayPointsLayout != null) {
            wayPointsLayout.removeAllViews();

            // The start row is added before the end row, so the green row always sits above the
            // orange one; for example, an empty mTo leaves only the green row.
            if (!StringUtils.isEmpty(order.mFrom)) {
                View fromView = createFromPoint(order.mFrom);
                wayPointsLayout.addView(fromView);

            }
            if (!StringUtils.isEmpty(order.mTo)) {
                View toView = createToPoint(order.mTo);
                wayPointsLayout.addView(toView);
            }

        }
    }


    private View createFromPoint(String fromPoint) {
        return createWayPointView(fromPoint, R.drawable.icon_order_card_ordinary_dot_green,
                getResources().getColor(R.color.color_4B4B4D));
    }

    /**
     * The end row uses the same text color as the start row, so only the orange icon tells the two
     * apart.
     */
    private View createToPoint(String fromPoint) {
        return createWayPointView(fromPoint, R.drawable.icon_order_card_ordinary_dot_orange,
                getResources().getColor(R.color.color_4B4B4D));
    }


    private View createWayPointView(String pointTxt, int iconRId, int textColor) {
        // The row is inflated without a parent, so its own root layout attributes are dropped and
        // addView gives it the container's default params.
        View pointView = LayoutInflater.from(context).inflate(R.layout.order_card_way_point_layout, null);
        ImageView icon = (ImageView) pointView.findViewById(R.id.img_order_card_ordinary_area_icon);
        TextView txtPoint = (TextView) pointView.findViewById(R.id.text_order_card_ordinary_area_address);


        icon.setImageResource(iconRId);
        txtPoint.setTextColor(textColor);
        txtPoint.setText(pointTxt);

        return pointView;
    }
}
