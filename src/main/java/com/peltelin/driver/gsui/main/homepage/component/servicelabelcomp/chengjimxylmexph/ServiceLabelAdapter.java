/*
 * Renders a mixed list of ComponentModel items, each choosing its row through componentType.
 * getItemViewType returns that type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts both holder and componentData by the same type, so each item's type and
 * data class must agree. Holders that implement AttachLifecycle are told when they attach to or
 * detach from the window.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.chengjimxylmexph;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.AttachLifecycle;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.ComponentModel;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ActionCallback;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.MessageCountViewHolder;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.RecentTravelViewHolder;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ServiceLabelViewHolder;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.nmodel.NRecentTravelResponse;

import java.util.ArrayList;

public class ServiceLabelAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder > {


    /**
     * Owned by the adapter; setData copies into it rather than keeping the caller's list.
     */
    private ArrayList <ComponentModel> items = new ArrayList <> (  );
    /**
     * Public and not read by any code shown here.
     */
    public  ActionCallback             callback;
    /**
     * The attached holder that opted in through AttachLifecycle; ServiceLabelView detaches it on
     * pause.
     */
    public AttachLifecycle activeItem;

    // View types: 0 recent travel, 2 recent shift, 3 broadcast card, anything else message center
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2 :
                View itemView = LayoutInflater.from (parent.getContext ()).inflate (R.layout.home_list_recent_shift_item, parent, false);
                ServiceLabelViewHolder viewHolder = new ServiceLabelViewHolder (itemView);
                return viewHolder;
            case 0 :
                View itemView2 = LayoutInflater.from (parent.getContext ()).inflate (R.layout.home_list_recent_travel_item, parent, false);
                RecentTravelViewHolder viewHolder2 = new RecentTravelViewHolder (itemView2);
                return viewHolder2;
            case 3 :
                // The second constructor argument is passed as true for every broadcast card row.
                RecyclerView.ViewHolder holder = new com.peltelin.driver.gsui.main.homepage.card.BroadcastCardViewHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.layout_card_mvp, parent, false), true);
                return holder;
            // Type 1, the message center type bound below, lands here, as does any type without
            // its own case.
            default :
                View itemView3 = LayoutInflater.from (parent.getContext ()).inflate (R.layout.home_list_msg_center_item, parent, false);
                MessageCountViewHolder viewHolder3 = new MessageCountViewHolder (itemView3);
                return viewHolder3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly, so items must not change between notifying RecyclerView
        // and binding.
        ComponentModel model = items.get (position);
        // Types 0 and 2 both carry NRecentTravelResponse.Data but bind through different holders;
        // a type with no case here, such as 4, gets a message center holder that is never bound.
        switch (model.componentType) {
            case 2 :
                ServiceLabelViewHolder viewHolder2 = (ServiceLabelViewHolder) holder;
                NRecentTravelResponse.
                        Data data2 = (NRecentTravelResponse.Data) model.componentData;
                viewHolder2.bind (data2);
                break;
            case 0 :
                RecentTravelViewHolder viewHolder1 = (RecentTravelViewHolder) holder;
                NRecentTravelResponse.
                        Data data1 = (NRecentTravelResponse.Data) model.componentData;
                viewHolder1.bind (data1);
                break;
            // Holder comes from the default branch of onCreateViewHolder.
            case 1 :
                MessageCountViewHolder viewHolder = (MessageCountViewHolder) holder;
                MsgCenterModel data = (MsgCenterModel) model.componentData;
                viewHolder.bind (data);
                break;
            case 3 :
                com.peltelin.driver.gsui.main.homepage.card.BroadcastCardViewHolder viewHolder3 = (com.peltelin.driver.gsui.main.homepage.card.BroadcastCardViewHolder) holder;
                BroadcastCardEntity cardItem = (BroadcastCardEntity) model.componentData;
                viewHolder3.bindEntity (cardItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // items is set at construction and only refilled by setData, so this returns its size.
        return items == null ? 0 : items.size ();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: an item with componentType 3 returns 3, which yields a BroadcastCardViewHolder
        // in onCreateViewHolder and the BroadcastCardEntity branch in onBindViewHolder.
        if (items != null) {
            ComponentModel model = items.get (position);
            return model.componentType;
        }
        return super.getItemViewType (position);
    }

    /**
     * Clears the old items before adding, so a null argument makes addAll throw after the list is
     * already empty. No notify call is made here, so the caller must refresh RecyclerView.
     */
    public void setData(ArrayList <ComponentModel> items) {
        this.items.clear ();
        this.items.addAll (items);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow (holder);
        // Only holders that opt in through AttachLifecycle get the callback; the others are left
        // alone.
        if (holder instanceof AttachLifecycle) {
            AttachLifecycle lifecycle = (AttachLifecycle) holder;
            activeItem = lifecycle;
            lifecycle.onAttach ();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow (holder);
        // Pairs with the attach callback, so an opted-in holder sees onAttach and onDetach in
        // turn.
        if (holder instanceof AttachLifecycle) {
            AttachLifecycle lifecycle = (AttachLifecycle) holder;
            if (activeItem == lifecycle) {
                activeItem = null;
            }
            lifecycle.onDetach ();
        }
    }
}
