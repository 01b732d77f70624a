/*
 * Declares the roles for the trip end screen: a model with trip and pay state, an action interface
 * the presenter implements, and views that bind TripEndDetail data. Views are typed over
 * TripEndActions, so a view calls back into the screen through start, stop, back, done and car
 * request, and reaches data through getModel(). TripEndFooterView extends the header view, so a
 * footer must also handle updateBottomButtons.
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
     * so they must be called in matching pairs: a page calls onStart once its views exist and
     * onStop when they are removed.
     */
    interface TripEndLifecycle {
        void onStart();
        void onStop();
        TripEndModel getModel();
    }


    interface TripEndModel {
        void submit(int end, String tripEndShowScene);
        boolean setSupportScene(int scene);
        int getSupportScene();
        String getPayText();
        int getLastScene();
        void initParams(String oid, String tagId, int scene, String showScene);
        boolean isPaid();
        @NonNull
        TripEndData getTripEndData();
        void refresh();
    }

    /**
     * The screen the model fills: its title, and the page body for a scene.
     */
    interface TripEndButtonsView extends BaseView<TripEndModel> {
        void setTitle(String title, View.OnClickListener closeListener, View.OnClickListener backListener);

        void showBody(int scene, @NonNull TripEndData detail);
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

    /**
     * One page of the screen: onCreateView inflates it into the activity's root view, and
     * onDestroyView empties that root view again.
     */
    interface TripEndBaseView<T> extends BaseView<T> {
        RawActivity getActivity();

        void onCreateView(LayoutInflater inflater, @NonNull ViewGroup container);

        void onDestroyView();
    }

    interface TripEndSummaryView extends TripEndBaseView<TripEndActions> {
        void bindDetail(@NonNull TripEndDetail detail);

        void setButtonStyle(TripEndDetail detail, int scene);
    }

    interface TripEndHeaderView extends TripEndBaseView<TripEndActions> {
        void updateBottomButtons(TripEndDetail detail);
    }

    /**
     * Extends the header view rather than the base view, so every footer also has to implement
     * updateBottomButtons.
     */
    interface TripEndFooterView extends TripEndHeaderView {
        void setHeaderView(@NonNull TripEndDetail detail);
    }

    interface TripEndCarpoolView extends TripEndBaseView<TripEndActions> {
        void bindData(@NonNull TripEndDetail detail);

        void setBottomView(TripEndDetail detail);
    }

}
