/*
 * Click handler that opens the settings screen through PersonCenterNavigator. It casts the clicked
 * view's context to Activity, so the view must live in an Activity. MainView attaches it to the
 * setting button.
 */
package com.peltelin.driver.gsui.main;

import android.app.Activity;
import android.view.View;

import com.peltelin.driver.gsui.main.personcenter.router.PersonCenterNavigator;

class PersonCenterClickListener implements View.OnClickListener {
    final MainView mainView;

    PersonCenterClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        PersonCenterNavigator.getInstance().open((Activity) v.getContext());
    }
}
