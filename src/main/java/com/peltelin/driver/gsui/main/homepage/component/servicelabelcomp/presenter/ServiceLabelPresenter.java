/*
 * Drives the service-label area of the home page. It listens on the local broadcast bus for three
 * events and asks IndexMenuRepository to refresh on each one. It also receives menu data through
 * the IndexMenuListener callback from MainActivity and forwards the banners and tools to the view.
 * Resume and pause are passed on as the view's hideLoading and showLoading. init must run before
 * events can arrive, and destroy must run after use, because the receiver stays registered until
 * then.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.gsui.main.homepage.HomeMenuCallback;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ServiceLabelUi;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;

public class ServiceLabelPresenter extends IPresenter<ServiceLabelUi> implements HomeMenuCallback {
    private BroadcastReceiver receiver;

    public ServiceLabelPresenter(Context context) {
        super(context);
        // Every accepted action triggers a repository refresh. The receiver only sees the three
        // actions added in registerReceiver, and it ignores null intents and null actions.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (null != action) {
                        if (TextUtils.equals(action, "action_strive_success")) {
                            IndexMenuRepository.getInstance().refresh();
                            return;
                        } else if (TextUtils.equals(action, "action.get.dayinfo")) {
                            IndexMenuRepository.getInstance().refresh();
                            return;
                        } else if (TextUtils.equals(action, "ACTION_GET_PAYMENT")) {
                            IndexMenuRepository.getInstance().refresh();
                            // A payment event also plays the payment-success sound, but only when
                            // the order id extra is non-empty and the status extra equals 1. A
                            // missing status reads as -1, so no sound plays.
                            if (!StringUtils.isEmpty(intent.getStringExtra("params_oid"))) {
                                if (intent.getIntExtra("params_pay_status", -1) == 1) {
                                    TtsApiProxy.getInstance().play(Integer.valueOf(R.raw.pay_successed), 3);
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * The receiver is registered first, and then the presenter becomes MainActivity's index menu
     * listener. mContext must be a MainActivity, or the cast throws ClassCastException.
     */
    public void init() {
        registerReceiver();
        LoggerFacade.getInstance().getLogger().verbose("init-ServiceLabelPresenter");
        ((MainActivity) this.mContext).setIndexMenuListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Through the view's hideLoading, each resume rebuilds the home list from the latest
        // cached data.
        this.mView.hideLoading();
    }

    private void registerReceiver() {
        // The anonymous IntentFilter subclass adds the two other actions in an instance
        // initializer, so one filter matches all three. Registration uses the application context
        // while unregistering uses mContext, but LocalBroadcastManager.getInstance returns one
        // shared instance either way.
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).registerReceiver(this.receiver, new IntentFilter("action_strive_success") {
            {
                addAction("action.get.dayinfo");
                addAction("ACTION_GET_PAYMENT");
            }
        });
    }

    public void unregisterReceiver() {
        // Any exception from unregistering is printed and swallowed, so destroy still goes on to
        // the view cleanup.
        try {
            LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        unregisterReceiver();
        // On this view, showMessageEntry releases the layout and detaches its three repository
        // observers. Without this call they would stay registered with observeForever.
        this.mView.showMessageEntry();
    }

    @Override
    public void onMenuLoaded(NIndexMenuResponse nIndexMenuResponse) {
        NIndexMenuResponse.Data data;
        // A null response is replaced by an empty Data. A response whose data field is null passes
        // null on, and renderIndexMenu accepts that too.
        if (nIndexMenuResponse != null) {
            data = nIndexMenuResponse.data;
        } else {
            data = new NIndexMenuResponse.Data();
        }
        renderIndexMenu(data);
    }

    private void renderIndexMenu(NIndexMenuResponse.Data data) {
        // Banners are always pushed, as null when absent, so the view hides its banner area. Tools
        // are only pushed when the list is non-empty, which leaves any tools shown earlier in
        // place.
        ArrayList<NIndexMenuResponse.Data.Banner> bannerList = null;
        if (!(data == null || data.bannerInfo == null)) {
            bannerList = data.bannerInfo;
        }
        ((ServiceLabelUi) this.mView).showBanners(bannerList);
        if (data != null && data.driverTools != null && data.driverTools.size() > 0) {
            ((ServiceLabelUi) this.mView).showDriverTools(data.driverTools);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing asks the view to pause its currently active list item.
        this.mView.showLoading();
    }
}
