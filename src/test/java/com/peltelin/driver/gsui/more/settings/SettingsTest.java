/*
 * Tests the settings reached from the main screen: sign-out with its confirm dialog, the
 * assistant-window switch and the camera permission row. Each test starts with a signed-in driver
 * who has agreed to the privacy terms, and the session is cleared afterwards. The sign-out tests
 * share openSettings, which already taps the logout button, so the confirm dialog is the latest
 * dialog when tap runs. The switch test builds the settings screen directly and takes it through a
 * stop/restart cycle. This shows that the choice is read back from storage, not just from the
 * view.
 */
package com.peltelin.driver.gsui.more.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.privacy.PrivacyPermissionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The main screen's settings button, sign-out with its confirm, the assistant-window switch, and a permission row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestDriver.signIn("13800000141");
        PrivacyPermissionStore.getInstance().setAgreed(true);
    }

    @After
    public void signOut() {
        // The session is cleared after each test so the next setUp can sign in a fresh driver.
        LoginApi.getInstance().clear();
    }

    /**
     * Goes from the main screen's settings button to the settings screen it starts, then taps
     * logout. The screen is returned with its confirm dialog open.
     */
    private SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_title_setting).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        settings.findViewById(R.id.logout_button).performClick();
        return settings;
    }

    /**
     * Acts on the most recently shown dialog. Callers must open the confirm dialog just before
     * calling this.
     */
    private static void tap(int id) {
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(id).performClick();
    }

    @Test
    public void signOutGoesBackToSignIn() {
        SettingsActivity settings = openSettings();
        tap(R.id.confirm_dialog_submit);
        assertTrue(settings.isFinishing());
        assertFalse(DriverLoginHelper.getInstance().isLoggedIn());
        // The sign-in screen is started through the application context, so it is read from the
        // application's shadow rather than from the settings activity.
        Intent signIn = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void aRefusedSignOutStays() {
        SettingsActivity settings = openSettings();
        tap(R.id.confirm_dialog_cancel);
        assertFalse(settings.isFinishing());
        // Cancelling must also clear the screen's reference to the logout dialog, not only close
        // it.
        assertNull(settings.logoutDialog);
        // Null here means no activity at all was started after the cancel.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The driver comes back once the switch's choice is written. */
    private static void comeBack(ActivityController<SettingsActivity> page) throws InterruptedException {
        // Pending store writes must finish first. Otherwise the resume below could read the value
        // from before the click.
        TestDriver.awaitStoreWrites();
        // This walks the screen through a full background-and-return cycle on the same instance.
        page.pause().stop().restart().start().resume();
    }

    @Test
    public void theAssistantWindowSwitchStaysOffWhenTheDriverComesBack() throws InterruptedException {
        // With overlay permission granted, the switch starts selected, as the next assertion
        // expects.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SettingsActivity> page = Robolectric.buildActivity(SettingsActivity.class).setup();
        View windowSwitch = page.get().findViewById(R.id.window_switch_button);
        assertTrue(windowSwitch.isSelected());

        windowSwitch.performClick();
        comeBack(page);
        assertFalse(windowSwitch.isSelected());
        // A newly built settings screen must also show the switch off. This proves the choice was
        // stored and not just kept in the first view.
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.window_switch_button).isSelected());

        windowSwitch.performClick();
        comeBack(page);
        assertTrue(windowSwitch.isSelected());
    }

    @Test
    public void aPermissionRowAsksForItsPermission() {
        PermissionManageActivity page = Robolectric.buildActivity(PermissionManageActivity.class).setup().get();
        ViewGroup rows = page.findViewById(R.id.permissionItemsLayout);
        // The camera row is taken as the second-to-last child of the permission list, so
        // reordering the rows would break this lookup.
        TextView camera = rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.statusView);
        assertEquals(page.getString(R.string.closed_already), camera.getText().toString());
        camera.performClick();
        // The request made by the click is read back from the shadow, and the first permission
        // asked for must be CAMERA.
        String[] asked = Shadows.shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
    }
}
