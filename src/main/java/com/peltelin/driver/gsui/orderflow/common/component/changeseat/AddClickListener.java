/*
 * Forwards a tap on the plus button to the presenter's increaseSeat, which raises the count and
 * clamps it to the maximum.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.view.View;

/**
 * 增加座位数点击回调
 */
class AddClickListener implements View.OnClickListener {
    final ChangeSeatView changeSeatView;

    AddClickListener(ChangeSeatView changeseatview) {
        changeSeatView = changeseatview;
    }

    @Override
    public void onClick(View view) {
        changeSeatView.presenter.increaseSeat();
    }
}
