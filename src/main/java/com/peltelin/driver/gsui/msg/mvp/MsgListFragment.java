/*
 * Shows the message cards as a vertical list, acting as the view half of the message-list contract
 * with MsgListPresenter. Data is loaded on the first visible showing through the LazyLoadFragment
 * hooks. It is loaded again on each resume while visible, and whenever a
 * BroadcastCardManager.CardEvent arrives over EventBus. The presenter calls back into this
 * fragment for the loading overlay, the card list and the empty-state views. Because the presenter
 * exists before any view does, each UI callback checks that its widgets exist before touching
 * them.
 */
package com.peltelin.driver.gsui.msg.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.main.homepage.adapter.CardAdapter;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgListFragment extends LazyLoadFragment implements MsgListContract.View2 {
    
    private CardAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private MsgListContract.Presenter presenter;
    
    public MsgListFragment() {
        // The presenter is built in the constructor, so presenter callbacks can arrive before
        // initViews; the null checks in the view methods cover that window.
        this.presenter = new MsgListPresenter(this);
    }
    
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.msg_list_pager, container, false);
        initViews(view);
        return view;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with unregistration in onDetach, so card update events are
        // delivered only while the fragment is attached.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
    
    /**
     * 卡片数据变化时重新加载列表
     */
    @Subscribe
    @Keep
    public void onEvent(BroadcastCardManager.CardEvent event) {
        // Every update event runs a full reload through the presenter, which also shows the
        // loading overlay each time.
        loadData();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // userVisible comes from LazyLoadFragment; the presenter reloads only when it is true, so
        // resuming a visible page fetches the cards again.
        if (presenter != null) presenter.onVisibilityChanged(userVisible);
    }
    
    @Override
    public void loadData() {
        if (presenter != null) presenter.loadMessages();
    }
    
    @Override
    public void refreshData() {
        if (presenter != null) presenter.onRefresh();
    }
    
    @Override
    public void initViews(View view) {
        initRecyclerView(view);
        emptyIcon = view.findViewById(R.id.msg_empty_icon);
        emptyText = view.findViewById(R.id.msg_empty_tv);
    }
    
    @Override
    public void showEmpty() {
        // Both empty views are looked up together in initViews, so the check on the icon stands
        // for the text view too.
        if (emptyIcon != null) {
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void hideEmpty() {
        if (emptyIcon != null) {
            emptyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }
    
    /**
     * 通过宿主 RawActivity 展示加载圈
     */
    @Override
    public void showLoading() {
        // instanceof is false for a null activity, so when detached or hosted elsewhere no overlay
        // is shown and nothing throws.
        FragmentActivity activity = getActivity();
        if (activity instanceof RawActivity) {
            ((RawActivity) activity).showOverlay();
        }
    }
    
    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RawActivity) {
            ((RawActivity) activity).dismissOverlay();
        }
    }
    
    @Override
    public void setCards(List<HomePageCardModel> cards) {
        if (adapter != null) {
            // The adapter's contents are replaced and then every row is rebound; no per-item
            // change events are sent.
            adapter.resetCards(cards);
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void notifyDataChanged() {
        // Tells the adapter to rebind every row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.msg_list_pager_recycler);
        // A vertical, non-reversed layout, so the first card is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.VERTICAL, false
        );
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; setCards before this point is a no-op because adapter is still
        // null.
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
    }
}
