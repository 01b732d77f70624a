/*
 * Backs a RecyclerView with a list of HomePageCardModel, where each model's type chooses the
 * holder built in createCardHolder and the model itself is handed to that holder's bind. Callers
 * change the list through the set, add and remove methods, each of which sends a notify call,
 * except assignCards, which leaves notifying to its caller. The header card reuses a single view
 * supplied from outside, so setHeaderView must come before a TYPE_HEADER item is created.
 */
package com.peltelin.driver.gsui.main.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.card.BaseCardViewHolder;
import com.peltelin.driver.gsui.main.homepage.card.BroadcastCardViewHolder;
import com.peltelin.driver.gsui.main.homepage.card.DefaultCardViewHolder;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个卡片适配器，目前支持Header特殊卡片，跟广播类型的卡片
 */
public class CardAdapter extends RecyclerView.Adapter {

    // 特殊头卡片，由外部设置
    private View headerView;

    /**
     * Positions RecyclerView asks for index straight into this list, so every change to it must be
     * followed by a matching notify call.
     */
    private ArrayList<HomePageCardModel> cards = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every branch of createCardHolder returns a BaseCardViewHolder.
        bindCard((BaseCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    /**
     * Read only when a TYPE_HEADER holder is created, so a later call does not affect holders that
     * already exist.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public BaseCardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        BaseCardViewHolder c = null;
        switch (viewType) {
            case HomePageCardModel.TYPE_HEADER:
                c = new DefaultCardViewHolder(headerView);
                break;
            // Builds a full-width strip with a gradient background, its height taken from the _11
            // dimension resource.
            case HomePageCardModel.TYPE_EXTRA_9:
                Context context = parent.getContext();
                ImageView view = new ImageView(context);
                view.setBackgroundResource(R.drawable.gradient_shadow_top_2_bottom);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen._11)));
                c = new DefaultCardViewHolder(view);
                break;
            case HomePageCardModel.TYPE_CARD:
            // Any other type, including TYPE_EXTRA_2, 7, 8 and 10, falls through to the broadcast
            // card layout.
            default:
                c = new BroadcastCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_mvp,
                        parent, false), false);
                break;
        }
        return c;
    }

    /** A tap on a view inside a card goes to the holder of that card. */
    public void onItemClick(View view) {
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                RecyclerView.ViewHolder holder = ((RecyclerView) v.getParent()).getChildViewHolder(v);
                if (holder instanceof BaseCardViewHolder) {
                    ((BaseCardViewHolder) holder).onClick(view);
                }
                return;
            }
        }
    }

    public void bindCard(BaseCardViewHolder holder, final int position) {
        holder.bindModel(cards.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is what createCardHolder later receives as viewType.
        return cards.get(position).type;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setCards(List<HomePageCardModel> cards) {
        if (this.cards == null) {
            this.cards = new ArrayList<HomePageCardModel>();
        }
        this.cards.clear();
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen; unlike assignCards, a null argument reaches addAll and throws
        // NullPointerException.
        this.cards.addAll(toCardList(cards));
        notifyDataSetChanged();
    }

    public void resetCards(List<HomePageCardModel> cards) {
        // Unlike setCards, a null or empty list simply leaves the adapter empty.
        this.assignCards(cards);
        notifyDataSetChanged();
    }

    public List<HomePageCardModel> getCards() {
        // Returns the live list, so changes made through it send no notify call.
        return this.cards;
    }

    public void addCard(HomePageCardModel card) {
        this.cards.add(card);
        // indexOf gives the first equal element, so a card already present earlier yields that
        // earlier position rather than the end.
        int index = this.cards.indexOf(card);
        notifyItemInserted(index);
    }

    public void addCard(int idx, HomePageCardModel card) {
        this.cards.add(idx, card);
        notifyItemInserted(idx);
    }

    public void removeCard(HomePageCardModel card) {
        // A card not in the list gives -1, and remove(-1) throws IndexOutOfBoundsException.
        int index = this.cards.indexOf(card);
        removeCardAt(index);
    }

    public void removeCardAt(int idx) {
        this.cards.remove(idx);
        notifyItemRemoved(idx);
    }

    public void removeCardRange(int start, int count) {
        // Example: start 2 and count 3 on a list of 4 gives endIdx 5 > 4, so nothing is removed
        // and nothing is notified.
        int endIdx = start + count;
        if(endIdx > this.cards.size()) {
            return;
        }
        // Clearing the subList view removes those elements from the backing list.
        this.cards.subList(start, endIdx).clear();
        notifyItemRangeRemoved(start, count);
    }

    public void assignCards(List<HomePageCardModel> cards) {
        // Clearing comes before the null check, so null or empty input still empties the list;
        // nothing is notified here.
        this.cards.clear();
        if (cards == null || cards.size() == 0) {
            return;
        }
        this.cards.addAll(cards);
    }

    public void addCards(int startIndex, List<HomePageCardModel> cards) {
        if (cards == null || cards.size() == 0) {
            return;
        }
        this.cards.addAll(startIndex, cards);
        notifyItemRangeInserted(startIndex, cards.size());
    }

    public void clearCards() {
        this.cards.clear();
        notifyDataSetChanged();
    }

    private List<HomePageCardModel> toCardList(List<HomePageCardModel> models) {
        // Returns the same list unchanged, with no filtering or copy.
        return models;
    }

}
