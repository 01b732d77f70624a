/*
 * Clicking runs two upgrade checks in turn: first UpgradeChecker.check with the AboutActivity and
 * true, then UpgradeManager.checkUpgrade(true).
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

import com.didichuxing.upgrade.check.UpgradeChecker;

class UpgradeClickListener implements View.OnClickListener {

    final AboutActivity activity;

    UpgradeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradeChecker.getInstance().check(activity, true);
        // Back in once util/update's UpgradeManager.checkUpgrade is in the build (branch s11upgrade).
        // UpgradeManager.getInstance().checkUpgrade(true);
    }
}
