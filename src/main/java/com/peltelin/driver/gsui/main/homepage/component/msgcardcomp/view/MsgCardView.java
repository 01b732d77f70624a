/*
 * Inflates layout_msg_card_list through BaseLayout and exposes its RecyclerView to
 * MsgCardPresenter through MsgCardContract.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.BaseLayout;

public class MsgCardView extends BaseLayout implements MsgCardContract {

    private RecyclerView recyclerView;

    public MsgCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgCardView(Context context) {
        super(context);
    }

    @Override
    protected void onContentReady() {
        // Until this runs, recyclerView is null and getRecyclerView returns null, which the
        // presenter's setup checks for.
        recyclerView = findViewById(R.id.msg_card_recyclerview);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_card_list;
    }

    /**
     * The layout itself serves as the contract's view.
     */
    @Override
    public View getView() {
        return this;
    }
}
