/*
 * Forwards a tap on the cancel area to the presenter's cancelSelection, which dismisses through
 * the presenter's listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.view.View;

/**
 * 取消按钮点击回调
 */
class CancelClickListener implements View.OnClickListener {
    final ChangeSeatView changeSeatView;

    CancelClickListener(ChangeSeatView changeseatview) {
        changeSeatView = changeseatview;
    }

    @Override
    public void onClick(View view) {
        changeSeatView.presenter.cancelSelection();
    }
}
