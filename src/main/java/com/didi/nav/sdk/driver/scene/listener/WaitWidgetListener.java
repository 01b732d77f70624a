/*
 * Forwards each wait-widget countdown tick, and the final tick, to the wait scene's presenter. An
 * event is skipped whenever the scene has no presenter.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didi.nav.sdk.driver.widget.WaitWidget;

class WaitWidgetListener implements WaitWidget.CountdownListener {

    final WaitScene owner;

    WaitWidgetListener(WaitScene owner) {
        this.owner = owner;
    }

    @Override
    public void onCountdown(int time) {
        if (owner.getPresenter() != null) {
            owner.getPresenter().updateCountdown(time);
        }
    }

    @Override
    public void onCountdownFinish(int time) {
        if (owner.getPresenter() != null) {
            owner.getPresenter().finishCountdown(time);
        }
    }
}
