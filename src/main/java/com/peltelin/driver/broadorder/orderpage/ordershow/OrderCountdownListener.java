/*
 * Passes countdown events to the order view, and each method does nothing while the view is
 * detached. onTick always updates the countdown, while onShowTick shows it only when the view is
 * not loading. onFinish puts the presenter into loading state. onGrabWaitFinish clears loading
 * and, when the order is neither active nor has a strive sent, closes the page and stops the
 * ActiveOrderChecker singleton.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback;

class OrderCountdownListener implements CountdownCallback {
    final OrderShowPresenter presenter;

    OrderCountdownListener(OrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onTick(long totalDuration) {
        if (this.presenter.isViewAttached()) {
            ((OrderShowView) this.presenter.view).updateCountdown((int) totalDuration);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onFinish() {
        if (this.presenter.isViewAttached()) {
            this.presenter.setLoadingState(true);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onShowTick(long totalDuration) {
        if (this.presenter.isViewAttached() && !((OrderShowView) this.presenter.view).isLoading()) {
            ((OrderShowView) this.presenter.view).showCountdown((int) totalDuration);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onGrabWaitFinish() {
        if (this.presenter.isViewAttached()) {
            this.presenter.setLoadingState(false);
            // Loading is turned off before this null check, so it happens even when there is no
            // order model.
            if (this.presenter.orderModel == null) {
                return;
            }
            // The page closes only when nothing is in progress: an active order or a strive
            // already sent keeps it open.
            if (!this.presenter.orderModel.isOrderActive() && !this.presenter.orderModel.isStriveSent()) {
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabWaitFinish");
                this.presenter.onClose();
                ActiveOrderChecker.getInstance().stop();
            }
        }
    }
}
