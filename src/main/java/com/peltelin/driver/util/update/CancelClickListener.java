/*
 * Click handler for the cancel button: it clears the manager's forced-update flag and closes the
 * update dialog if one is showing.
 */
package com.peltelin.driver.util.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UpgradeManager upgradeManager;

    CancelClickListener(UpgradeManager upgradeManager) {
        this.upgradeManager = upgradeManager;
    }

    @Override
    public void onClick(View v) {
        upgradeManager.forceUpdate = false;
        if (upgradeManager.updateDialog != null && upgradeManager.updateDialog.isShowing()) {
            upgradeManager.updateDialog.dismissDialog();
            // Nulling the field lets later checks treat the dialog as gone.
            upgradeManager.updateDialog = null;
        }
    }
}
