/*
 * Forwards a completed slide on the confirm slider to the presenter's confirmSeat.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import com.peltelin.driver.ui.widget.slide.OnSlideCompleteListener;

class ConfirmSliderListener implements OnSlideCompleteListener {
    final ChangeSeatView changeSeatView;

    ConfirmSliderListener(ChangeSeatView changeseatview) {
        changeSeatView = changeseatview;
    }

    @Override
    public void onSlideComplete() {
        changeSeatView.presenter.confirmSeat();
    }
}
