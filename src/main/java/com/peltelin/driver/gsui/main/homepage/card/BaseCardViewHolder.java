/*
 * Base RecyclerView holder for home cards. It keeps the root view, context, compact flag and bound
 * entity, and sends clicks on the card body or the button to BroadcastCardManager.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.util.ChangePhoneHelper;

public class BaseCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CardContract {

    public View rootView;
    protected boolean compact = false;
    public Context context;
    public BroadcastCardEntity entity;

    /**
     * compact and context are set before the two init calls, so subclass overrides can read them.
     * Listeners are attached only after the views exist.
     */
    public BaseCardViewHolder(View itemView, boolean compact) {
        super(itemView);
        this.compact = compact;
        this.context = itemView.getContext();
        initViews(itemView);
        initListeners();
    }

    @Override
    public void initViews(View view) {
        this.rootView = view;
    }

    @Override
    public void initListeners() {
    }

    public void bindEntity(BroadcastCardEntity entity) {
        this.entity = entity;
    }

    @Override
    public void bindModel(HomePageCardModel model) {
        // A null model, or one without msgCard, is ignored; otherwise msgCard is bound.
        if (model != null && model.msgCard != null) {
            bindEntity(model.msgCard);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any routing.
        if (ChangePhoneHelper.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // The card body and the action button pass different source codes, 3 and 4, to
        // handleCardClick. A click with no bound entity does nothing.
        if (id == R.id.fl_card_common) {
            if (entity != null) {
                BroadcastCardManager.handleCardClick(context, entity, 3);
            }
        } else if (id == R.id.tv_button) {
            if (entity != null) {
                BroadcastCardManager.handleCardClick(context, entity, 4);
            }
        }
    }
}
