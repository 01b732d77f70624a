/*
 * Places the guard icon just above barrierLayout, using that view's position in the window and
 * dimension resources for the icon size and margins.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import com.peltelin.driver.R;

class TipLocationTask implements Runnable {
    final BaseViewController controller;

    TipLocationTask(BaseViewController baseViewController) {
        this.controller = baseViewController;
    }

    @Override
    public void run() {
        int guardIconMarginRight = this.controller.context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_right);
        int guardIconMarginBottom = this.controller.context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_bottom);
        int guardIconSize = this.controller.context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_view_size);
        int[] targetLocation = new int[2];
        // The position is only meaningful once barrierLayout has been laid out.
        this.controller.barrierLayout.getLocationInWindow(targetLocation);
        // For example, a barrier top at 1200 px, an icon size of 120 and a bottom margin of 30 put
        // the icon's top at 1200 - 120 - 30 = 1050.
        this.controller.loadFullRecordLocation(targetLocation[1] - guardIconSize - guardIconMarginBottom, guardIconMarginRight);
    }
}
