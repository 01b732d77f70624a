/*
 * A list adapter that carries its page's row actions (IStationOnActionListener);
 * getActionListenerFrom reads them from any adapter, null for one of another kind. Written from
 * GetOnCheckCallback; the get-on list (ActionListenerResolver) is one.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.IStationOnActionListener;

public abstract class BizListBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private IStationOnActionListener actionListener;

    public void setActionListener(IStationOnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public static IStationOnActionListener getActionListenerFrom(RecyclerView.Adapter<?> adapter) {
        return adapter instanceof BizListBaseAdapter ? ((BizListBaseAdapter<?>) adapter).actionListener : null;
    }
}
