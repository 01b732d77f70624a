/*
 * The waiting scene: its countdown widget reports each second and the end to the scene's presenter
 * through WaitWidgetListener.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didi.nav.sdk.driver.widget.WaitWidget;

public class WaitScene extends BaseDriverScene {
    private final WaitPresenter presenter;

    public WaitScene(WaitWidget widget, WaitPresenter presenter) {
        this.presenter = presenter;
        widget.setCountdownListener(new WaitWidgetListener(this));
    }

    WaitPresenter getPresenter() {
        return presenter;
    }

    /** Shows the waiting time left, and its end. */
    public interface WaitPresenter {
        void updateCountdown(int seconds);

        void finishCountdown(int seconds);
    }
}
