/*
 * Closes the AccountSafetyActivity it was built with when the bound view is clicked.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class AccountSafetyFinishListener implements View.OnClickListener {

    final AccountSafetyActivity activity;

    AccountSafetyFinishListener(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
