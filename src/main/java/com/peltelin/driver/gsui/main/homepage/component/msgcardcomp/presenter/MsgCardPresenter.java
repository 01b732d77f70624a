/*
 * Shows a vertical list of message cards and keeps it alive while the presenter lives. On create
 * it attaches a CardAdapter to the view's RecyclerView, registers with EventBus and schedules
 * a PollTask through PushManager; on destroy it cancels that poll and unregisters. Loading goes
 * through LoadCardsRunnable on BackgroundExecutor, which fills the package-visible messages field off
 * the main thread, and then through RefreshAdapterTask, which hands them to the adapter on the
 * main thread. The adapter, messages and pageSize fields are read directly by those two runnables.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltelin.driver.gsui.main.homepage.adapter.CardAdapter;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.view.MsgCardContract;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.PollTask;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.push.manager.PushManager;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.sdk.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgCardPresenter extends IPresenter<MsgCardContract> {

    /**
     * Created lazily by setupRecyclerView and read by RefreshAdapterTask; it stays null if the
     * view had no RecyclerView at that point.
     */
    CardAdapter adapter;
    /**
     * Passed to BroadcastCardManager.getRecentCards by LoadCardsRunnable as the number of cards to
     * fetch.
     */
    int pageSize = 100;
    /**
     * The same instance is given to schedule and cancel, so cancel can find what startPolling
     * scheduled.
     */
    private PollTask pollTask = new PollTask ();
    private static int                                INSTANCE_NUMBER = 0;
    List <HomePageCardModel> messages = new ArrayList <> ();
    /**
     * The home page's service-label view, shown as the card list's header row.
     */
    private View serviceLabelView;

    public MsgCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // start runs before init, so the adapter, EventBus registration and poll already exist
        // when init runs.
        start();
        init();

    }

    public void start() {
        setupRecyclerView();
        // Registration makes onEvent receive CardEvent posts; onDestroy must undo it.
        EventBus.getDefault ().register (this);
        startPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadMessages() {

        // The runnable writes messages on an executor thread, then posts the adapter update to the
        // main thread.
        LoadCardsRunnable runner = new LoadCardsRunnable (this);
        BackgroundExecutor.getInstance().execute(runner);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels with the same task and interval used in startPolling.
        stopPolling ();

        EventBus.getDefault ().unregister (this);
    }



    public void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager (mContext, LinearLayoutManager.VERTICAL, false);
        // The view's RecyclerView stays null until its content is ready, so nothing is attached
        // before then.
        if(mView != null && mView.getRecyclerView () != null) {
            mView.getRecyclerView ().setLayoutManager (layoutManager);
            // Reusing an existing adapter keeps its cards if this method is called again.
            if(adapter == null) {
                adapter = new CardAdapter ();
                adapter.setHeaderView (serviceLabelView);
            }
            mView.getRecyclerView ().setAdapter (adapter);
        }

    }

    /**
     * Needs setupRecyclerView to have created the adapter first; otherwise adapter is null here.
     */
    public void setServiceLabelView(View serviceLabelView) {
        this.serviceLabelView = serviceLabelView;
        if (adapter != null) {
            adapter.setHeaderView(serviceLabelView);
        }
    }

    public void onItemClick (View view) {
        adapter.onItemClick (view);
    }

    private void init() {
    }

    @Subscribe
    @Keep
    public void onEvent (BroadcastCardManager.CardEvent event) {
        loadMessages();
    }


    private void startPolling() {
        // The interval is 90 * 1000, i.e. 90000, matching the value passed to cancel.
        PushManager.getInstance ().schedule (pollTask, 90 * 1000);
    }

    private void stopPolling() {
        PushManager.getInstance ().cancel (pollTask, 90 * 1000);
    }

}
