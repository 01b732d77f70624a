/*
 * Opens the settings screen from the main screen's settings button.
 */
package com.peltelin.driver.gsui.main.personcenter.router;

import android.app.Activity;
import android.content.Intent;

import com.peltelin.driver.gsui.more.settings.SettingsActivity;

/**
 * A stateless, eagerly built singleton, so every caller shares the one instance.
 */
public final class PersonCenterNavigator {

    private static final PersonCenterNavigator INSTANCE = new PersonCenterNavigator();

    private PersonCenterNavigator() {
    }

    public static PersonCenterNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * The activity must be non-null, since it serves as both the Intent context and the starter.
     */
    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
