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
    final BaseOrderShowPresenter presenter;

    OrderCountdownListener(BaseOrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onForbidTick(long totalDuration) {
        if (this.presenter.isViewAttached()) {
            ((OrderShowView) this.presenter.getView()).updateCountdown((int) totalDuration);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onForbidFinish() {
        if (this.presenter.isViewAttached()) {
            this.presenter.setLoading(true);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onWaitTick(long totalDuration) {
        if (this.presenter.isViewAttached() && !((OrderShowView) this.presenter.getView()).isLoading()) {
            ((OrderShowView) this.presenter.getView()).showCountdown((int) totalDuration);
        }
    }

    @Override // com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback
    public void onWaitFinish() {
        if (this.presenter.isViewAttached()) {
            this.presenter.setLoading(false);
            // Loading is turned off before this null check, so it happens even when there is no
            // order model.
            if (this.presenter.orderModel == null) {
                return;
            }
            // The page closes only when nothing is in progress: an active order or a strive
            // already sent keeps it open.
            if (!this.presenter.orderModel.isGrabbing()) {
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabWaitFinish");
                this.presenter.onClose();
                ActiveOrderChecker.getInstance().clear();
            }
        }
    }
}
