/*
 * Keeps the index-menu response and the home-page card streams in one process-wide instance.
 * initHomeData first publishes whatever IndexMenuCache holds in memory, then InitHomeDataTask on
 * the BackgroundExecutor either loads the JSON stored in ImConfig or asks the server. Server answers go
 * through IndexMenuCallback to handleResponse, which publishes, caches and persists only when the
 * response differs from the cached one. Recent-travel requests use pendingRequests as an in-flight
 * marker that RecentTravelCallback lowers, and the card LiveData are mapped views over
 * BroadcastCardManager's streams.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.google.gson.Gson;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.api.HomeApi;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.nmodel.NRecentTravelResponse;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * index接口返回数据仓库
 */
public final class IndexMenuRepository {
    /**
     * 缓存数据
     */
    MutableLiveData<NIndexMenuResponse> indexMenuLiveData = new MutableLiveData<>();
    private MutableLiveData<NRecentTravelResponse> recentTravelLiveData = new MutableLiveData<>();
    /**
     * The card streams follow the database queries that refreshMsgCards last built, so observers
     * keep their LiveData while the queries' server time and cutoff move on.
     */
    private final MediatorLiveData<List<BroadcastCardEntity>> broadcastCards = new MediatorLiveData<>();
    private LiveData<List<BroadcastCardEntity>> broadcastCardsSource;
    private LiveData<MsgCenterModel> serviceLabel;
    private final MediatorLiveData<List<BroadcastCardEntity>> msgCards = new MediatorLiveData<>();
    private LiveData<List<BroadcastCardEntity>> msgCardsSource;
    private LiveData<List<BroadcastCardEntity>> sortedCards;

    // 记录 recent- travel 请求是否在处理中
    AtomicInteger pendingRequests = new AtomicInteger();
    
    private IndexMenuRepository() {
        refreshMsgCards();
        // Recomputed through ServiceLabelMapper whenever the broadcast card list changes, and only
        // while serviceLabel has active observers.
        serviceLabel = Transformations.map(broadcastCards, new ServiceLabelMapper(this));

        //将卡片按规则进行排序
        // sortedCards, not msgCards, is what getBroadcastCardsLiveData returns, so observers
        // always see the BroadcastCardSorter order.
        sortedCards = Transformations.map(msgCards, new BroadcastCardSorter(this));
    }

    private static volatile IndexMenuRepository instance;

    /**
     * Lazily creates the single instance under a class lock; the constructor calls
     * BroadcastCardManager, so that happens on the first call.
     */
    public static IndexMenuRepository getInstance() {
        if (instance == null) {
            synchronized (IndexMenuRepository.class) {
                if (instance == null) {
                    instance = new IndexMenuRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化缓存数据
     */
    public void initHomeData() {
        LoggerFacade.getInstance().info("initHomeData");
        NIndexMenuResponse cached = IndexMenuCache.getInstance().getIndexMenu();
        if (cached != null) {
            LoggerFacade.getInstance().info("initHomeData-from cache");
            // Cached data goes out before the background task starts, so observers can show it
            // while the stored JSON or server answer is pending.
            indexMenuLiveData.postValue(cached);
        }
        com.peltelin.driver.sdk.executor.BackgroundExecutor.getInstance().execute(new InitHomeDataTask(this));
    }

    public NIndexMenuResponse getIndexMenu() {
        return IndexMenuCache.getInstance().getIndexMenu();
    }

    public LiveData<NIndexMenuResponse> getIndexMenuLiveData() {
        return this.indexMenuLiveData;
    }

    public MutableLiveData<NRecentTravelResponse> getRecentTravelLiveData() {
        return recentTravelLiveData;
    }

    public LiveData<MsgCenterModel> getServiceLabelLiveData() {
        return serviceLabel;
    }


    public LiveData<List<BroadcastCardEntity>> getBroadcastCardsLiveData() {
        return sortedCards;
    }

    /**
     * indexMenu接口数据请求
     */
    public void requestIndexMenu() {
        LoggerFacade.getInstance().info("requestIndexMenuConfigInfo");

        // The result arrives in IndexMenuCallback, which passes only non-null responses with errno
        // 0 to handleResponse.
        new HomeApi().getIndexMenu(new IndexMenuCallback(this));
    }

    /**
     * recent-travel数据请求
     */
    public void requestRecentTravel() {
        LoggerFacade.getInstance().info("requestRecentTravelInfo");
        new HomeApi().getRecentTravel(new RecentTravelCallback(this));
    }

    /**
     * 处理回包
     */
    void handleResponse(NIndexMenuResponse response) {
        LoggerFacade.getInstance().info("handleResponse");

        //对比response和缓存数据，判断缓存是否需要更新
        if (isNeedUpdate(response)) {
            LoggerFacade.getInstance().info("handleResponse-needUpdate");
            LoggerFacade.getInstance().info("handleResponse-needUpdate");
            // LiveData, in-memory cache and stored JSON are updated together; the JSON write runs
            // on the BackgroundExecutor through PersistResponseTask.
            indexMenuLiveData.postValue(response);
            IndexMenuCache.getInstance().setIndexMenu(response);
            com.peltelin.driver.sdk.executor.BackgroundExecutor.getInstance().execute(new PersistResponseTask(this, response));
        }
    }

    /**
     * 处理recent-travel回包
     */
    void handleRecentTravelResponse(NRecentTravelResponse response) {
        recentTravelLiveData.postValue(response);
    }

    /**
     * 判断缓存数据是否需要更新
     */
    private boolean isNeedUpdate(NIndexMenuResponse response) {
        // Compares by toString, so any difference in string form counts as new; an empty cache or
        // a null response always counts as new.
        NIndexMenuResponse temp = IndexMenuCache.getInstance().getIndexMenu();
        if (temp == null || response == null) {
            return true;
        }
        if (!response.toString().equals(temp.toString())) {
            return true;
        }
        return false;
    }

    /**
     * 将jsonString转换为NIndexMenuResponse对象
     */
    NIndexMenuResponse parseIndexMenu(String indexMenuInfo) {
        Type type;
        NIndexMenuResponse indexMenuResponse = null;
        try {
            // The TypeToken subclass supplies NIndexMenuResponse as the target type; a parse error
            // is only logged and null is returned, which InitHomeDataTask then publishes and
            // caches.
            type = new IndexMenuTypeToken(this).getType();
            indexMenuResponse = new Gson().fromJson(indexMenuInfo, type);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("deserialize jsonString to indexMenuResponse has error");
        }
        return indexMenuResponse;
    }

    /**
     * 将NIndexMenuResponse转换为jsonString并缓存
     *
     * @param indexMenuInfo NIndexMenuResponse
     */
    void persistResponse(Object indexMenuInfo) {
        try {
            String result = new Gson().toJson(indexMenuInfo);
            // Errors are only logged, so the in-memory cache can hold a response the stored JSON
            // lacks.
            ImConfig.getInstance().setIndexMenuInfo(result);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("Serialize indexMenuResponse to jsonString has error");
        }
    }
    /**
     * 刷新recent-travel数据
     */
    public void refreshRecentTravel() {
        // Sets, rather than adds to, the counter, so it reads 1 while a request is out and
        // RecentTravelCallback brings it back to 0 on success or failure.
        pendingRequests.getAndSet(1);
        requestRecentTravel();
    }

    /**
     * 刷新index与recent-travel数据
     */
    public void refresh() {
        requestIndexMenu();
        refreshRecentTravel();
    }

    /**
     * Rebuilds the card queries with the current server time and cutoff; runs on the main thread,
     * where LiveData sources may change.
     */
    public void refreshMsgCards() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::refreshMsgCards);
            return;
        }
        if (broadcastCardsSource != null) {
            broadcastCards.removeSource(broadcastCardsSource);
        }
        broadcastCardsSource = BroadcastCardManager.observeCards();
        broadcastCards.addSource(broadcastCardsSource, broadcastCards::setValue);
        if (msgCardsSource != null) {
            msgCards.removeSource(msgCardsSource);
        }
        msgCardsSource = BroadcastCardManager.observeAllCards();
        msgCards.addSource(msgCardsSource, msgCards::setValue);
    }

    public AtomicInteger getPendingRequests(){
        return pendingRequests;
    }
    
}
