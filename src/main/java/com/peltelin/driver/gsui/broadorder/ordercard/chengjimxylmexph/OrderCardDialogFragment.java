/*
 * Order card dialog that shows a broadcast order taken from an NOrderCardResponse argument, reads
 * its play text aloud and closes itself after five seconds. onCreateView wakes the screen,
 * inflates the layout, binds the views and then binds the data. bindData fills the title, key info
 * and ordinary areas, then schedules a DismissTask on a main-looper Handler. Every close goes
 * through DialogManager, and onDismiss clears pending handler callbacks so the timed close cannot
 * fire later. The wake lock taken in onCreateView is released in onDestroyView.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.gsui.broadorder.ordercard.view.OrderCardOrdinaryAreaView;
import com.peltelin.driver.gsui.broadorder.ordercard.view.OrderKeyInfoAreaView;
import com.peltelin.driver.gsui.broadorder.ordercard.view.TitleView;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.sdk.util.DialogManager;
import com.peltelin.driver.sdk.util.NavBackManager;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;

public class OrderCardDialogFragment extends DialogFragment {

    /**
     * Bundle key under which callers must put the Serializable NOrderCardResponse that
     * onCreateView reads.
     */
    public static final String ARG_DATA = "data";
    private TitleView titleView;
    private OrderKeyInfoAreaView keyInfoArea;
    private OrderCardOrdinaryAreaView ordinaryArea;
    private View otherLayout;
    private static final int DISMISS_DELAY = 5;
    /**
     * Main-looper handler that runs the timed DismissTask; onDismiss removes every callback on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final int POLL_INTERVAL = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
    }


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog can return null, so the window animation is only set when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.OrderCardAnimations;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        ScreenWakeLockManager.getInstance().disableKeyguardIfScreenOff();
        // The tag 2 must match releaseWakeLock(2) in onDestroyView so that acquire and release
        // pair up.
        ScreenWakeLockManager.getInstance().acquireWakeLock(2);

        View v = inflater.inflate(R.layout.order_show_fragment_dialog, container);
        bindViews(v);
        // Without arguments the views stay unbound and no auto-close is scheduled, so the card
        // stays open until it is tapped.
        Bundle arg = getArguments();
        if (arg != null) {
            NOrderCardResponse cardResponse = (NOrderCardResponse) arg.getSerializable(ARG_DATA);
            bindData(cardResponse);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavBackManager.getInstance().onViewShown(OrderCardDialogFragment.class.getSimpleName(), getView(), getActivity());
        LoggerFacade.getInstance().info(
                "-------------------OrderCardDialogFragment onresume------");
    }

    private void bindViews(View v) {
        titleView = (TitleView) v.findViewById(R.id.order_show_fragment_dialog_title);
        titleView.setCloseButtonShow(false);
        keyInfoArea = (OrderKeyInfoAreaView) v.findViewById(R.id.order_show_fragment_dialog_key_info_area);
        ordinaryArea = (OrderCardOrdinaryAreaView) v.findViewById(R.id.order_show_fragment_dialog_ordinary_area);
        otherLayout = v.findViewById(R.id.other_layout);
        otherLayout.setOnClickListener(new OtherLayoutClickListener(this));

    }


    /**
     * A missing response or missing order only logs and returns before scheduleDismiss, so such a
     * card never closes itself. Otherwise the views are bound and the text is spoken before the
     * five-second close is queued.
     */
    private void bindData(NOrderCardResponse data) {
        if (data == null || data.data == null) {
            LoggerFacade.getInstance().info("------------------ OrderCardDialogFragment data error------");
            return;
        }
        BroadOrder broadOrder = data.data;
        if (broadOrder != null) {
            bindTitle(broadOrder.mTitleData);
            bindKeyInfo(broadOrder.mCardsInfo);
            ordinaryArea.setOrder(broadOrder);
            speakOrder(broadOrder);
        }

        scheduleDismiss();
    }

    /**
     * Queues one DismissTask 5000 ms out; each call adds another, and onDismiss clears them all.
     */
    private void scheduleDismiss() {
        int delayMillis = 5000;
        handler.postDelayed(new DismissTask(this), delayMillis);
    }


    /**
     * A null list hides the key info area; an empty list still shows it and passes it to
     * bindCards.
     */
    private void bindKeyInfo(ArrayList<BroadOrder.CardsInfo> cardsInfos) {
        if (cardsInfos != null) {
            keyInfoArea.setVisibility(View.VISIBLE);
            keyInfoArea.setCardsInfo(cardsInfos);
        } else {
            keyInfoArea.setVisibility(View.GONE);
        }
    }

    private void bindTitle(Object titleData) {
        if (titleData != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.bind(titleData);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }


    /**
     * Only mPlayTxt is spoken; when StringUtils.isEmpty reports it empty, nothing is queued for
     * speech.
     */
    private void speakOrder(BroadOrder order) {
        String speakStr = "";
        if (!StringUtils.isEmpty(order.mPlayTxt)) {
            speakStr += order.mPlayTxt;
        }


        if (!StringUtils.isEmpty(speakStr)) {
            speakText(speakStr);
        }
    }

    private void speakText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        // The 4 goes to TtsApiProxy.speak as is; OrderShowPresenter passes 3 for its success
        // message.
        TtsApiProxy.getInstance().speak(text, 4);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the pending DismissTask so that it cannot call dismissDialog on a card that is
        // already gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared close path for DismissTask and OtherLayoutClickListener, delegated to the same
     * DialogManager that BroadOrderEventListener uses to show dialogs.
     */
    final void dismissDialog() {
        DialogManager.getInstance().dismiss(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerFacade.getInstance().info("-------------------OrderCardDialogFragment onPause------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with acquireWakeLock(2) in onCreateView and runs whenever the view is torn down,
        // whether the card closed by timeout, by tap or in some other way.
        ScreenWakeLockManager.getInstance().releaseWakeLock(2);
    }
}
