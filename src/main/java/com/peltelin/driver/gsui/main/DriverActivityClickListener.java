/*
 * Click handler that starts DriverActivity from the MainView's stored context; MainView attaches
 * it to the title bar's person-center button.
 */
package com.peltelin.driver.gsui.main;

import android.content.Intent;
import android.view.View;

class DriverActivityClickListener implements View.OnClickListener {
    final MainView mainView;

    DriverActivityClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mainView.context, DriverActivity.class);
        mainView.context.startActivity(intent);
    }
}
