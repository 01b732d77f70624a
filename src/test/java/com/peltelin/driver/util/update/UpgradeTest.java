/*
 * Exercises UpgradeManager's upgrade checks against a stub server whose update route is set per
 * test through UpgradeRoutes. Setup signs a driver in and starts a ValidateIdCardActivity.
 * Teardown destroys that activity, resets the routes and clears the login, so no test sees
 * another's state. One test offers a newer version and follows the dialog through a failed
 * download to a retry prompt. One offers the same version and expects no update dialog. One starts
 * the main screen and expects the start-up alert for the newer version.
 */
package com.peltelin.driver.util.update;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.login.view.ValidateIdCardActivity;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.UpgradeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade checks (the SDK's at start, About's) against the server's offered version: its dialog, download and retry. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private DriverServer server;
    private ActivityController<ValidateIdCardActivity> page;

    @Before
    public void setUp() throws Exception {
        server = TestDriver.server();
        TestDriver.signIn("13900000401");
        page = Robolectric.buildActivity(ValidateIdCardActivity.class).setup();
    }

    @After
    public void tearDown() {
        page.destroy();
        UpgradeRoutes.reset();
        LoginApi.getInstance().clear();
    }

    /**
     * Counts the update requests marked manual. Comparing the count before and after a check shows
     * when that check has reached the server.
     */
    private long checks() {
        return server.received().stream().filter(c -> c.path.endsWith("dAppUpdate/index") && "manual".equals(c.params.get("notice_type"))).count();
    }

    @Test
    public void newerVersionShowsDialogAndFailedDownloadOffersRetry() throws Exception {
        // This offer carries no package bytes, and the test expects the download started from the
        // dialog to fail.
        UpgradeRoutes.offer(server, "1.0.10", null, false);
        UpgradeManager.getInstance().checkUpgrade(true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0.10", ((TextView) dialog.findViewById(R.id.update_dialog_msgs_et)).getText().toString());

        dialog.findViewById(R.id.base_dialog_center).performClick();
        // Waits until a different dialog replaces the update dialog, which is the failure prompt
        // checked next.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("Retry", ((TextView) retry.findViewById(R.id.confirm_dialog_submit)).getText().toString());
    }

    @Test
    public void equalVersionShowsNoDialog() throws Exception {
        UpgradeRoutes.offer(server, "1.0.0", new byte[]{1}, false);
        long before = checks();
        UpgradeManager.getInstance().checkUpgrade(true);
        // Waits until a new manual check is recorded and no dialog is showing, so the check has
        // finished before the assertion runs.
        waitFor(() -> checks() > before && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof UpdateDialog));
    }

    @Test
    public void theMainScreenOffersANewerVersionAtStart() throws Exception {
        UpgradeRoutes.offer(server, "1.0.10", null, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected title is the app name followed by the literal suffix 升级.
        assertEquals(main.getString(R.string.app_name) + "升级", Shadows.shadowOf(dialog).getTitle().toString());
        // The message only needs to mention the offered version, 1.0.10, somewhere in its text.
        assertTrue(Shadows.shadowOf(dialog).getMessage().toString().contains("1.0.10"));
    }
}
