/*
 * View contract driven by the presenter and its callbacks: loading state, the two countdown
 * displays, status text, errors and the order itself. The callbacks cast presenter.view to this
 * type.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import android.view.View;

import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.mvp.BaseView;

public interface OrderShowView extends BaseView {
    void hideLoading();

    boolean isLoading();

    void setGrabClickListener(View.OnClickListener onClickListener);

    void setLoading(boolean loading);

    void showCountdown(int countdown);

    void showErrorMessage(String message);

    void showOrder(BroadOrder broadOrder);

    void showStatus(String status);

    void updateCountdown(int countdown);
}
