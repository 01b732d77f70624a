/*
 * Declares the roles for the trip end screen: a model with trip and pay state, an action interface
 * the presenter implements, and views that bind TripEndDetail data. Views are typed over
 * TripEndActions, so a view calls back into the screen through start, stop, back, done and car
 * request, and reaches data through getModel(). TripEndFooterView extends the header view, so a
 * footer must also handle updateHeader.
 */
package com.peltelin.driver.gsui.orderflow.tripend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.common.view.BaseView;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;

/**
 * 行程结束页 Contract
 */
public interface TripEndContract {

    /**
     * In TripEndDetailPresenter, onStart and onStop register and unregister the payment receiver,
     * so they must be called in matching pairs.
     */
    interface TripEndLifecycle {
        void onStart();
        void onStop();
        TripEndModel getModel();
    }


    interface TripEndModel {
        boolean isPaid();
        boolean matchesStatus(int status);
        void updateTripInfo(String oid, String payType, int status, String hintText);
        int getStatus();
        int getDisplayStatus();
        void setPayInfo(int status, String title);
        String getPayText();
        void refresh();
        @NonNull
        TripEndData getTripDetail();
    }

    /**
     * 结束页按钮 View 契约
     */
    interface TripEndButtonsView extends BaseView<TripEndModel> {
        void showButtons(int subType, @NonNull TripEndData data);

        void showTextButtons(String grayText, View.OnClickListener positiveListener, View.OnClickListener emptyListener);
    }

    /**
     * In the presenter, back delegates to car request, and both done and car request finish the
     * host activity and then run the pending-order check.
     */
    interface TripEndActions extends TripEndLifecycle {
        void onBackPressed();

        void onDone();

        void onCarRequest();
    }

    interface TripEndBaseView<T> extends BaseView<T> {
        RawActivity getActivity();

        void inflateView(LayoutInflater inflater, @NonNull ViewGroup container);

        void release();
    }

    interface TripEndDetailView extends TripEndBaseView<TripEndActions> {
        void bindHeader(@NonNull TripEndDetail response);

        void bindDetail(TripEndDetail response);
    }

    interface TripEndSummaryView extends TripEndBaseView<TripEndActions> {
        void bindSummary(@NonNull TripEndDetail response);
        /**
         * The presenter calls the single-argument form first and then this overload, passing
         * getModel().getDisplayStatus().
         */
        void bindSummary(TripEndDetail response, int displayStatus);
    }

    interface TripEndHeaderView extends TripEndBaseView<TripEndActions> {
        void updateHeader(TripEndDetail response);
    }

    /**
     * Extends the header view rather than the base view, so every footer also has to implement
     * updateHeader.
     */
    interface TripEndFooterView extends TripEndHeaderView {
        void bindFooter(@NonNull TripEndDetail response);
    }

}
