/*
 * Supplies the texts and icon for the upgrade library's notification: a title made of the app name
 * followed by 升级, fixed content and ticker strings, and the launcher icon.
 */
package com.peltelin.driver.gsui.main;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;

class UpgradeUiProvider implements com.didichuxing.upgrade.ui.notification.NotificationConfig {
    final MainActivity activity;

    UpgradeUiProvider(MainActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public String getTitle() {
        // The app name comes from the activity's resources, so the title follows the current
        // locale.
        return activity.getString(R.string.app_name) + "升级";
    }

    @NonNull
    @Override
    public String getContent() {
        return "检测到新版本";
    }

    @NonNull
    @Override
    public int getIconRes() {
        return R.drawable.ic_launcher;
    }

    @NonNull
    @Override
    public String getTickerText() {
        return "升级啦";
    }
}
