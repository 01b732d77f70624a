/*
 * Builds the home page's service area: a banner carousel, a driver-tools card and a vertical list
 * of component rows. It observes three LiveData streams from IndexMenuRepository: recent travel,
 * message center and broadcast cards. Each observer class receives this view, and refreshItems
 * rebuilds the row list from the cached recentTravel, msgCenterModel and broadcastCards fields.
 * The observers are attached with observeForever in onContentReady and detached only in
 * showMessageEntry, which the presenter calls on destroy.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.chengjimxylmexph.ServiceLabelAdapter;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.ComponentModel;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.nmodel.NRecentTravelResponse;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ServiceLabelView extends BaseLayout implements ServiceLabelUi {
    private ViewGroup bannerLayout;
    private Banner banner;

    ServiceLabelAdapter adapter;
    /**
     * One list instance serves every refresh: it is cleared and refilled in place, and the adapter
     * is handed this same reference.
     */
    private ArrayList<ComponentModel> items;
    private Observer<MsgCenterModel> msgCenterObserver;
    private Observer<NRecentTravelResponse> recentTravelObserver;
    private Observer<List<BroadcastCardEntity>> broadcastObserver;
    /**
     * These three package-private fields are the cached inputs that refreshItems reads when it
     * rebuilds the rows.
     */
    NRecentTravelResponse recentTravel;
    MsgCenterModel msgCenterModel;
    List<BroadcastCardEntity> broadcastCards;
    private HomePageUtilView toolsContainer;
    private RecyclerView homeList;

    public ServiceLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ServiceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceLabelView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_partial_announce_list_header;
    }

    @Override
    protected void onContentReady() {
        this.bannerLayout = (ViewGroup) findViewById(R.id.banner_layout);
        this.banner = (Banner) findViewById(R.id.banner_view);
        this.toolsContainer = (HomePageUtilView) findViewById(R.id.tools_container);
        this.homeList = (RecyclerView) findViewById(R.id.home_page_list);
        // Ties the banner to the activity lifecycle. getContext() must be a FragmentActivity, or
        // the cast fails.
        this.banner.addBannerLifecycleObserver((FragmentActivity) getContext());
        this.adapter = new ServiceLabelAdapter();
        this.homeList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.homeList.setAdapter(this.adapter);
        // initContentView must run before setData, and createObservers before observeForever.
        // Otherwise the adapter would receive a null list and the repository null observers.
        initContentView();
        this.adapter.setData(this.items);
        createObservers();
        // observeForever ignores lifecycle, so these observers stay registered until
        // showMessageEntry removes them.
        IndexMenuRepository.getInstance().getRecentTravelLiveData().observeForever(this.recentTravelObserver);
        IndexMenuRepository.getInstance().getServiceLabelLiveData().observeForever(this.msgCenterObserver);
        IndexMenuRepository.getInstance().getBroadcastCardsLiveData().observeForever(this.broadcastObserver);
    }

    @Override
    public void showBanners(ArrayList<NIndexMenuResponse.Data.Banner> banners) {
        // Nothing happens before the views are bound. The banner area is hidden first and shown
        // again only for a non-empty list, so null or empty input leaves it hidden.
        if (!(this.bannerLayout == null || this.banner == null)) {
            this.bannerLayout.setVisibility(8);
            if (banners != null && banners.size() > 0) {
                this.bannerLayout.setVisibility(0);
                this.banner.setAdapter(new ServiceLabelBannerAdapter(this, banners)).setIndicator(new ShapeDrawableIndicator(getContext(), R.drawable.shape_banner_indicator_normal, R.drawable.shape_banner_indicator_select));
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showDriverTools(ArrayList<NIndexMenuResponse.Data.DriverTool> tools) {
        this.toolsContainer.setTools(tools);
    }

    @Override
    public void showMessageEntry() {
        // Releases the base layout and detaches the three observers registered in onContentReady;
        // the presenter's destroy reaches the view through this method.
        super.release();
        IndexMenuRepository.getInstance().getRecentTravelLiveData().removeObserver(this.recentTravelObserver);
        IndexMenuRepository.getInstance().getServiceLabelLiveData().removeObserver(this.msgCenterObserver);
        IndexMenuRepository.getInstance().getBroadcastCardsLiveData().removeObserver(this.broadcastObserver);
    }

    @Override
    public void hideLoading() {
        // The presenter calls this on resume, so every resume rebuilds the rows from the cached
        // data.
        refreshItems();
    }

    @Override
    public void showLoading() {
        // When the presenter pauses, the adapter's active item is paused, if there is one.
        if (!(this.adapter == null || this.adapter.activeItem == null)) {
            this.adapter.activeItem.onDetach();
        }
    }

    public void initContentView() {
        this.items = new ArrayList();
        refreshItems();
    }

    public void createObservers() {
        this.recentTravelObserver = new RecentTravelObserver(this);
        this.msgCenterObserver = new ServiceLabelDataObserver(this);
        this.broadcastObserver = new BroadcastCardObserver(this);
    }

    public void refreshItems() {
        // Rows are rebuilt only when the repository reports no pending requests; while any are
        // outstanding the current rows stay unchanged. The order is fixed: recent travel, then
        // message center, then broadcast cards.
        if (IndexMenuRepository.getInstance().getPendingRequests().get() <= 0) {
            if (this.items != null) {
                this.items.clear();
            }
            addRecentTravel(this.recentTravel);
            addMsgCenter(this.msgCenterModel);
            addBroadcastCards(this.broadcastCards);
            if (this.items != null && this.adapter != null) {
                this.adapter.setData(this.items);
                // NotifyAdapterRunnable is queued on the list's message queue rather than run inline,
                // after setData has replaced the rows.
                this.homeList.post(new NotifyAdapterRunnable(this));
            }
        }
    }

    public void addRecentTravel(NRecentTravelResponse recentTravel) {
        if (this.items != null && recentTravel != null && recentTravel.data != null) {
            ComponentModel model = null;
            // At most one row is added. A positive preparedTravelCount yields TYPE_RECENT_TRAVEL,
            // but non-null recentShiftData overrides it with TYPE_RECENT_SHIFT. For example, a
            // count of 2 plus shift data gives one type-2 row, while a count of 0 without shift
            // data gives none. Both types carry the same data object.
            if (recentTravel.data.preparedTravelCount > 0) {
                model = new ComponentModel(0);
            }
            if (recentTravel.data.recentShiftData != null) {
                model = new ComponentModel(2);
            }
            if (model != null) {
                model.setComponentData(recentTravel.data);
                this.items.add(model);
            }
        }
    }

    public void addMsgCenter(MsgCenterModel msgCenterModel) {
        if (this.items != null) {
            // The message-center row is added on every refresh, even while msgCenterModel is still
            // null, so the adapter must accept a null payload for type 1.
            ComponentModel componentModel = new ComponentModel(1);
            componentModel.setComponentData(msgCenterModel);
            this.items.add(componentModel);
        }
    }

    public void addBroadcastCards(List<BroadcastCardEntity> broadcastCards) {
        if (this.items != null && broadcastCards != null) {
            // Each card becomes its own TYPE_BROADCAST row, in the list's order; a null list adds
            // nothing.
            for (BroadcastCardEntity item : broadcastCards) {
                // Sub types 202 and 203 are only shown when the message card manager allows them
                if ((item.mMsgSubType == 202 || item.mMsgSubType == 203) && !com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.manager.MsgCardManager.INSTANCE.isEnabled()) {
                    continue;
                }
                ComponentModel model = new ComponentModel(3);
                model.setComponentData(item);
                this.items.add(model);
            }
        }
    }
}
