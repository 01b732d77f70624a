/*
 * The order card's view contract. OrderShowView is the card's side of the shared
 * ordershow.OrderShowView the presenters drive: the card names its grab button's own methods, and
 * the shared names are joined to them (loading is the grab button's grabbing state and enabling,
 * the status is its text, the countdown update is the forbid countdown).
 */
package com.peltelin.driver.broadorder.orderpage;

import android.view.View;

public interface OrderShowContract {

    interface OrderShowView extends com.peltelin.driver.broadorder.orderpage.ordershow.OrderShowView {

        boolean isGrabButtonEnabled();

        void setOnGrabClickListener(View.OnClickListener onClickListener);

        void setGrabEnabled(boolean enabled);

        void setGrabBtnText(String text);

        void showForbidCountdown(int time);

        @Override
        default boolean isLoading() {
            return isGrabButtonEnabled();
        }

        @Override
        default void setGrabClickListener(View.OnClickListener onClickListener) {
            setOnGrabClickListener(onClickListener);
        }

        @Override
        default void setLoading(boolean loading) {
            setGrabEnabled(loading);
        }

        @Override
        default void showStatus(String status) {
            setGrabBtnText(status);
        }

        @Override
        default void updateCountdown(int countdown) {
            showForbidCountdown(countdown);
        }
    }
}
