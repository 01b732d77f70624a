/*
 * Forwards a tap on the minus button to the presenter's decreaseSeat, which lowers the count and
 * refreshes the UI within the seat range.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.view.View;

/**
 * 减少座位数监听/点击
 */
class MinusClickListener implements View.OnClickListener {
    final ChangeSeatView changeSeatView;

    MinusClickListener(ChangeSeatView changeseatview) {
        changeSeatView = changeseatview;
    }

    @Override
    public void onClick(View view) {
        changeSeatView.presenter.decreaseSeat();
    }
}
