/*
 * Stores, queries and reacts to the broadcast message cards shown on the driver home page. A
 * pushed card enters through handleReceivedMsg, which refreshes the menu cards and hands a
 * ReceivedMsgTask to the executor. That task calls insertCard and speakCard. insertCard saves the
 * row and then runs the scene actions: forced offline, order launch, local broadcasts or a status
 * query. Read paths pass the broadcast card DAO three filters: the current server time, a cutoff
 * 30 days back and the current driver id. They wrap the rows in HomePageCardModel objects for the home
 * list, and subscribers learn of changes through CardEvent posts on the EventBus.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.sdk.util.DelayedTaskRunner;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.database.room.AppDatabase;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.gsui.msg.chengjimxylmexph.BroadcastCardJumper;
import com.peltelin.driver.gsui.msg.chengjimxylmexph.BroadcastPriority;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.util.app.AppStateManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class BroadcastCardManager {

    /**
     * Values for HomePageCardModel.type; buildCardItems puts one ITEM_TYPE_HEADER item before the
     * ITEM_TYPE_MESSAGE rows.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_MESSAGE = 2;
    /**
     * Matches the 30-day window that getCutoffTime computes as 2592000 seconds.
     */
    private static final int MAX_CACHE_DAYS = 30;
    /**
     * Value that markRead writes to mRead; markAllRead skips cards that already hold it.
     */
    public static final int STATUS_READ = 1;
    /**
     * Scene codes that insertCard compares with mSceneType to pick the one action for a newly
     * stored card.
     */
    private static final int SCENE_RECENT_TRAVEL_NEW = 2001;
    private static final int SCENE_HOMEPAGE_REFRESH = 2003;
    /**
     * Shared "on" value for the driver_force_offline flag in mExtendValue and for mUrgent.
     */
    private static final int FLAG_ENABLED = 1;
    public static final int STATUS_SHOWN = 1;
    /**
     * Keys read from the JSON in mExtendValue by blockForceOffline and dispatchOrderFromCard.
     */
    private static final String OID_KEY = "oid";
    private static final String EVENT_TYPE_KEY = "event_type";
    private static final String FORCE_OFFLINE_KEY = "driver_force_offline";
    private static final String TRAVEL_ID_KEY = "travel_id";
    private static final int SCENE_NEW_TRAVEL = 2000;
    private static final int SCENE_RECENT_TRAVEL_CANCEL = 2002;
    /**
     * CardEvent type posted after a received card; postCardsChanged uses type 0 instead.
     */
    public static final int EVENT_UPDATED = 1;

    /**
     * Refreshes the menu's message cards first, then leaves storage, speech and the update event
     * to ReceivedMsgTask run through TaskExecutor.
     */
    public static void handleReceivedMsg(BroadcastCardEntity entity) {
        IndexMenuRepository.getInstance().refreshMsgCards();
        BackgroundExecutor.getInstance().execute(new ReceivedMsgTask(entity));
    }

    /**
     * Builds one header followed by the rows that queryRecentCards returns for this limit. With no
     * cards or a failed query, the list holds only the header.
     */
    public static List<HomePageCardModel> buildCardItems(int limit) {
        List<HomePageCardModel> items = new ArrayList<>();
        addHeaderItem(items);
        appendPendingCardItems(items, limit);
        return items;
    }

    /**
     * Uses a default cap of 100 rows.
     */
    public static List<HomePageCardModel> buildCardItems() {
        return buildCardItems(100);
    }

    /**
     * Unlike buildCardItems, it adds no header and passes a cap of 1000 rows.
     */
    public static List<HomePageCardModel> loadAllCards() {
        List<HomePageCardModel> items = new ArrayList<>();
        appendRecentCardItems(items, 1000);
        return items;
    }

    /**
     * Live query over the same 1000-row window that loadAllCards uses.
     */
    public static LiveData<List<BroadcastCardEntity>> observeCards() {
        return observeRecentCards(1000);
    }

    /**
     * Wraps each card as an ITEM_TYPE_MESSAGE item. A null result from a failed query, or an empty
     * list, adds nothing.
     */
    private static void appendRecentCardItems(List<HomePageCardModel> items, int limit) {
        List<BroadcastCardEntity> cards = queryRecentCards(limit);
        if (cards == null || cards.isEmpty()) return;
        for (BroadcastCardEntity card : cards) {
            HomePageCardModel item = new HomePageCardModel();
            item.type = ITEM_TYPE_MESSAGE;
            item.msgCard = card;
            items.add(item);
        }
    }

    /**
     * Uses the same wrapping and the same queryRecentCards source as appendRecentCardItems;
     * buildCardItems calls it after the header.
     */
    private static void appendPendingCardItems(List<HomePageCardModel> items, int limit) {
        List<BroadcastCardEntity> cards = queryRecentCards(limit);
        if (cards == null || cards.isEmpty()) return;
        for (BroadcastCardEntity card : cards) {
            HomePageCardModel item = new HomePageCardModel();
            item.type = ITEM_TYPE_MESSAGE;
            item.msgCard = card;
            items.add(item);
        }
    }

    /**
     * Appends an item with type 9 and no card; no builder here adds it, so callers decide where
     * the footer goes.
     */
    public static void addFooterItem(List<HomePageCardModel> items) {
        HomePageCardModel item = new HomePageCardModel();
        item.type = 9;
        items.add(item);
    }

    /**
     * Collects all cards and then pending cards, each with its item type from resolveItemType.
     */
    public static List<HomePageCardModel> loadCommonCards() {
        List<HomePageCardModel> items = new ArrayList<>();
        appendCommonCards(items);
        return items;
    }

    /**
     * Returns a fresh list copied from the DAO result, which is empty when the DAO returns
     * nothing. It returns null if any step throws, so callers must check for null as the append
     * helpers do.
     */
    public static List<BroadcastCardEntity> queryRecentCards(int limit) {
        List<BroadcastCardEntity> result = new ArrayList<>();
        try {
            // The current server time, the 30-day cutoff and the current driver id are passed as
            // the DAO's filters.
            List<BroadcastCardEntity> cards = AppDatabase.getInstance()
                    .getBroadcastCardDao()
                    .queryAllCardsLimited(
                            TimeUtils.getServerTimeSeconds(),
                            getCutoffTime(),
                            ImConfig.getInstance().getDriverId(),
                            limit
                    );
            // A null or empty DAO result leaves result empty rather than null.
            if (StringUtils.isNotEmpty(cards)) {
                result.addAll(cards);
            }
            return result;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Re-runs queryRecentCards whenever the card table changes, so the server time, the 30-day
     * cutoff and the driver id are read again on each run rather than fixed when observing starts.
     */
    public static LiveData<List<BroadcastCardEntity>> observeRecentCards(int limit) {
        return AppDatabase.getInstance().getInvalidationTracker()
                .createLiveData(new String[]{"broadcastcard"}, false, () -> queryRecentCards(limit));
    }

    /**
     * Unlike queryRecentCards, it swallows failures and always returns a list, never null.
     */
    public static List<BroadcastCardEntity> queryAllCards() {
        List<BroadcastCardEntity> result = new ArrayList<>();
        try {
            List<BroadcastCardEntity> cards = AppDatabase.getInstance()
                    .getBroadcastCardDao()
                    .queryType1Cards(
                            TimeUtils.getServerTimeSeconds(),
                            getCutoffTime(),
                            ImConfig.getInstance().getDriverId()
                    );
            if (StringUtils.isNotEmpty(cards)) {
                result.addAll(cards);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Re-runs queryAllCards whenever the card table changes, with the time bounds of that moment.
     */
    public static LiveData<List<BroadcastCardEntity>> observeAllCards() {
        return AppDatabase.getInstance().getInvalidationTracker()
                .createLiveData(new String[]{"broadcastcard"}, false, BroadcastCardManager::queryAllCards);
    }

    /**
     * Sets mRead on the given object and writes it back, and ignores null. The in-memory change
     * stays even if the write fails, because updateCard only logs errors.
     */
    public static void markRead(BroadcastCardEntity entity) {
        if (entity == null) return;
        entity.mRead = STATUS_READ;
        updateCard(entity);
    }

    /**
     * Only cards not yet read cause a database write, so a list that is all read writes nothing.
     */
    public static void markAllRead(List<BroadcastCardEntity> entities) {
        if (entities == null || entities.size() == 0) return;
        for (BroadcastCardEntity entity : entities) {
            if (entity.mRead != STATUS_READ) {
                markRead(entity);
            }
        }
    }

    /**
     * Uses the same time and driver filters as the list queries and returns null on any exception.
     */
    public static BroadcastCardEntity getCardById(String messageId) {
        try {
            BroadcastCardEntity entity = AppDatabase.getInstance()
                    .getBroadcastCardDao()
                    .queryCardByMsgId(
                            messageId,
                            TimeUtils.getServerTimeSeconds(),
                            getCutoffTime(),
                            ImConfig.getInstance().getDriverId()
                    );
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Errors are logged, not thrown, so callers cannot tell whether the row changed.
     */
    public static void updateCard(BroadcastCardEntity entity) {
        try {
            AppDatabase.getInstance().getBroadcastCardDao().updateCard(entity);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("updateEntity exception");
        }
    }

    /**
     * Failures are logged with their message and not rethrown.
     */
    public static void deleteCard(BroadcastCardEntity entity) {
        try {
            AppDatabase.getInstance().getBroadcastCardDao().deleteCard(entity);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("deleteEntityData fail,because:" + e.getMessage());
        }
    }

    /**
     * EventBus payload whose type is EVENT_UPDATED after a received card and 0 from
     * postCardsChanged.
     */
    public static class CardEvent {
        public int type;

        public CardEvent(int type) {
            this.type = type;
        }
    }

    /**
     * Saves the card and runs the force-offline check for every card. It then runs at most one
     * scene action chosen by mSceneType, and other scene values get none. It returns false if the
     * insert or any later step throws, and the row may already be stored at that point.
     */
    public static boolean insertCard(BroadcastCardEntity entity) {
        try {
            AppDatabase.getInstance().getBroadcastCardDao().insertCard(entity);
            // Runs only after the insert succeeds, because an insert failure jumps straight to the
            // catch.
            blockForceOffline(entity);
            if (entity.mSceneType == SCENE_NEW_TRAVEL) {
                dispatchOrderFromCard(entity);
            } else if (entity.mSceneType == SCENE_RECENT_TRAVEL_NEW) {
                Intent intent = new Intent("action_recent_travel_new");
                LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
            } else if (entity.mSceneType == SCENE_RECENT_TRAVEL_CANCEL) {
                Intent intent = new Intent("action_recent_travel_cancel");
                LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
            } else if (entity.mSceneType == SCENE_HOMEPAGE_REFRESH) {
                // Asks OnlineStatusManager to query the driver status again.
                OnlineStatusManager.getInstance().queryStatus();
            }
            LoggerFacade.getInstance().info("insertEntityData:mMsgType="
                    + entity.mMsgType + ",mMsgSubType=" + entity.mMsgSubType + "，msgid=" + entity.mMsgId);
            return true;
        } catch (Exception e) {
            LoggerFacade.getInstance().info("insertEntityData fail,because:" + e.getMessage());
            return false;
        }
    }

    /**
     * Acts only on mMsgType 1. ForceOfflineTask is scheduled only when mExtendValue holds an
     * Integer driver_force_offline equal to FLAG_ENABLED and the driver is online now. Example: a
     * value of 1 while online schedules it; the same while offline, or the string "1", does
     * nothing.
     */
    public static void blockForceOffline(BroadcastCardEntity entity) {
        if (entity.mMsgType == 1) {
            try {
                // Malformed JSON throws into the catch, so a bad payload is logged instead of
                // failing insertCard.
                Map<String, Object> jsonObject = (Map<String, Object>) JSON.parseObject(entity.mExtendValue);
                if (jsonObject != null && jsonObject.get(FORCE_OFFLINE_KEY) instanceof Integer) {
                    int forceOffline = (int) jsonObject.get(FORCE_OFFLINE_KEY);
                    if (OnlineStatusManager.getInstance().isOnline() && forceOffline == FLAG_ENABLED) {
                        DelayedTaskRunner.postDelayed(new ForceOfflineTask());
                    }
                }
            } catch (Exception e) {
                LoggerFacade.getInstance().info("blockForceOffline exception");
            }
        }
    }

    /**
     * Reads oid and travel_id on their own, and each non-empty String value launches the order
     * flow with AUTO_TRIGGER. A payload holding both launches twice, with the travel id passed
     * alongside 1. Values that are not strings are ignored.
     */
    public static void dispatchOrderFromCard(BroadcastCardEntity entity) {
        try {
            Map<String, Object> jsonObject = (Map<String, Object>) JSON.parseObject(entity.mExtendValue);
            if (jsonObject != null && jsonObject.get(OID_KEY) instanceof String) {
                String oid = (String) jsonObject.get(OID_KEY);
                if (!StringUtils.isEmpty(oid)) {
                    OrderServingLauncher.openOrderDetail(oid, FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER);
                }
            }
            if (jsonObject != null && jsonObject.get(TRAVEL_ID_KEY) instanceof String) {
                String travelId = (String) jsonObject.get(TRAVEL_ID_KEY);
                if (!StringUtils.isEmpty(travelId)) {
                    OrderServingLauncher.openOrderDetail(travelId, 1, FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER);
                }
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info("blockForceOffline exception");
        }
    }

    /**
     * A card expires only when mDisappearTime is non-zero and before the current server time in
     * seconds, so 0 never expires. Example: mDisappearTime 1000 is expired at server time 1001 but
     * not at 1000.
     */
    public static boolean isExpired(BroadcastCardEntity entity) {
        return entity != null && entity.mDisappearTime != 0 && entity.mDisappearTime < TimeUtils.getServerTimeSeconds();
    }

    /**
     * skip starts true, so null cards, mShowType 0, expired cards and any nested condition that
     * fails all leave speech off.
     */
    public static boolean shouldSkipTts(BroadcastCardEntity entity) {
        boolean skip = true;
        if (entity == null) return true;

        if (entity.mShowType == 0) return true;

        if (isExpired(entity)) return true;

        // Speak only when not in background, not blocked by the order flow (unless urgent),
        // and the app is in foreground or the driver is online.
        if (!AppStateManager.getInstance().isAppBackground()) {
            if (!OrderServingManager.isOrderSafetyDialogShowing() || entity.mUrgent == FLAG_ENABLED) {
                if (AppStateManager.getInstance().isAppForeground() || OnlineStatusManager.getInstance().isOnline()) {
                    skip = false;
                }
            }
        }
        return skip;
    }

    /**
     * Logs before the skip check so that skipped cards are still traced. It speaks mTtsText, or
     * mText when mTtsText is empty, at the priority from BroadcastPriority.
     */
    public static void speakCard(BroadcastCardEntity entity) {
        int urgent = entity.mUrgent;
        int showType = entity.mShowType;
        LoggerFacade.getInstance().info("insertEntityData tts:,urgent=" + urgent
                + ",showType=" + showType + ",mPosType=" + entity.mPosType);
        if (shouldSkipTts(entity)) {
            return;
        }
        String tts = StringUtils.isEmpty(entity.mTtsText) ? entity.mText : entity.mTtsText;
        int priority = BroadcastPriority.getCardPriority(entity);
        TtsApiProxy.getInstance().speakText(tts, priority);
    }

    public static void addHeaderItem(List<HomePageCardModel> items) {
        HomePageCardModel item = new HomePageCardModel();
        item.type = ITEM_TYPE_HEADER;
        items.add(item);
    }

    /**
     * Alias of observeCards, with the same 1000-row live query.
     */
    public static LiveData<List<BroadcastCardEntity>> observeBroadcastCards() {
        return observeCards();
    }

    /**
     * Adds all cards first, then pending cards, so a card returned by both queries appears twice.
     * An exception stops the loop and keeps the items already added.
     */
    public static void appendCommonCards(List<HomePageCardModel> items) {
        List<BroadcastCardEntity> cards = new ArrayList<>();
        cards.clear();
        try {
            List<BroadcastCardEntity> allCards = AppDatabase.getInstance()
                    .getBroadcastCardDao()
                    .queryType1Cards(
                            TimeUtils.getServerTimeSeconds(),
                            getCutoffTime(),
                            ImConfig.getInstance().getDriverId()
                    );
            List<BroadcastCardEntity> pendingCards = AppDatabase.getInstance()
                    .getBroadcastCardDao()
                    .queryType2Cards(
                            TimeUtils.getServerTimeSeconds(),
                            getCutoffTime(),
                            ImConfig.getInstance().getDriverId()
                    );
            cards.addAll(allCards);
            cards.addAll(pendingCards);
            for (BroadcastCardEntity card : cards) {
                // Null rows from the DAO are skipped.
                if (card == null) continue;
                HomePageCardModel item = new HomePageCardModel();
                item.msgCard = card;
                item.type = resolveItemType(card);
                items.add(item);
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info("addCommonCardList exception");
        }
    }

    /**
     * Checks in order: msg type 2 with sub type 5 gives 8, then a left picture with no action
     * button text gives 6, and anything else falls to getItemTypeByScene. Example: mLeftPicUrl set
     * with mActionButton null returns 6.
     */
    public static int resolveItemType(BroadcastCardEntity card) {
        if (card.mMsgType == 2 && card.mMsgSubType == 5) {
            return 8;
        }
        if (!StringUtils.isEmpty(card.mLeftPicUrl)
                && (card.mActionButton == null || StringUtils.isEmpty(card.mActionButton.mText))) {
            return 6;
        }
        int typeBySubType = getItemTypeByScene(card.mSceneType);
        return typeBySubType;
    }

    // 30 days before the current server time, in seconds
    public static long getCutoffTime() {
        // Example: at server time 3000000 the cutoff is 3000000 − 2592000 = 408000.
        return TimeUtils.getServerTimeSeconds() - 2592000;
    }

    /**
     * Passes only the driver id; the DAO decides which rows count as old.
     */
    public static void deleteNotUsedCards() {
        try {
            AppDatabase.getInstance().getBroadcastCardDao().trimCards(ImConfig.getInstance().getDriverId());
        } catch (Exception e) {
            LoggerFacade.getInstance().info("deleteNotUsedMsgCenterData exception:" + e.getMessage());
        }
    }

    /**
     * Hands the card and the tapped part (portal 3 or action 4) to BroadcastCardJumper.
     */
    public static void handleCardClick(Context context, BroadcastCardEntity card, int action) {
        BroadcastCardJumper.jump(context, card, action);
    }

    /**
     * Posts the type-0 CardEvent from the main thread through PostCardsChangedTask.
     */
    public static void scheduleRefresh() {
        ThreadUtils.runOnMain(new PostCardsChangedTask());
    }

    /**
     * Uses type 0 rather than EVENT_UPDATED.
     */
    static void postCardsChanged() {
        EventBus.getDefault().post(new CardEvent(0));
    }

    /**
     * Ignores sceneType and returns ITEM_TYPE_MESSAGE for every scene.
     */
    public static int getItemTypeByScene(int sceneType) {
        return ITEM_TYPE_MESSAGE;
    }
}
