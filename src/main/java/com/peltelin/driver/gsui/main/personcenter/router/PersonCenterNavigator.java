/*
 * Opens the settings screen from the main screen's settings button. The settings screens are not
 * in the build yet, so the screen is named by its class name.
 */
package com.peltelin.driver.gsui.main.personcenter.router;

import android.app.Activity;
import android.content.Intent;

public final class PersonCenterNavigator {

    private static final PersonCenterNavigator INSTANCE = new PersonCenterNavigator();

    private PersonCenterNavigator() {
    }

    public static PersonCenterNavigator getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.peltelin.driver.gsui.more.settings.SettingsActivity"));
    }
}
