/*
 * The get-on panel's passenger list: one row per station order with the passenger's name, seats
 * and a confirm button. A tap on the name calls the passenger; a tap on the button confirms the
 * passenger through the page (StationView), shows the row as confirmed at once and puts it back if
 * the server refuses. Written from GetOnView, its only user.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.StationView;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The view must be set through setView before any row is tapped, because both the name tap and the
 * confirm tap call it.
 */
class ActionListenerResolver extends BizListBaseAdapter<ActionListenerResolver.Holder> {

    /**
     * The adapter's own copy of the rows; setData refills it, so later changes to the caller's
     * list do not reach it.
     */
    private final List<StationOrderModel.OrderEntity> data = new ArrayList<>();
    private StationView view;

    void setView(StationView view) {
        this.view = view;
    }

    /**
     * Replaces every row at once: the list is emptied, then filled from the given list, so null or
     * an empty list leaves no rows, and the whole list is redrawn.
     */
    void setData(List<StationOrderModel.OrderEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    void clear() {
        setData(null);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final StationOrderModel.OrderEntity order = data.get(position);
        // For a phone suffix "1234", tag "A" and count "2" the text is "1234 A  x2"; with no tag
        // it is "1234  x2".
        holder.name.setText(order.phoneSuffix + (order.phoneSuffixTag != null ? " " + order.phoneSuffixTag : "")
                + "  x" + order.passengerCount);
        holder.name.setOnClickListener(v -> view.callPassenger(order.orderId));
        holder.confirm.setText(order.isOrderConfirmed() ? "✓" : "+");
        // A row already confirmed gets no click listener, so a second tap on it does nothing and
        // sends no second confirmation.
        holder.confirm.setOnClickListener(order.isOrderConfirmed() ? null : v -> {
            // The row shows as confirmed before the server answers; onCancel below puts it back.
            order.setOrderConfirmed(true);
            notifyDataSetChanged();
            view.confirmPassenger(order.orderId, new StationView.CancelListener() {
                @Override
                public void onConfirm() {
                    // The seats of this order are reported only once the server has taken the
                    // confirmation.
                    view.onOnceCheckCompleted(parseCount(order.passengerCount));
                }

                @Override
                public void onCancel() {
                    order.setOrderConfirmed(false);
                    notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * Falls back to one seat whenever the count is not an integer: "3" gives 3, while "" or null
     * gives 1.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView confirm;

        Holder(LinearLayout row) {
            super(row);
            // Rows are built in code; the padding values are in pixels.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 24, 24, 24);
            name = new TextView(row.getContext());
            confirm = new TextView(row.getContext());
            confirm.setPadding(24, 0, 24, 0);
            // The name takes all width left over, so the confirm mark sits at the row's right end
            // at its own width.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(confirm);
        }
    }
}
