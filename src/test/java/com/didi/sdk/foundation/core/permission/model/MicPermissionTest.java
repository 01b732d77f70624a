/*
 * Exercises the microphone permission through the permission service singleton, driving the system
 * prompt and the InterceptDialogFragment dialogs by hand. The first test denies RECORD_AUDIO and
 * answers the recorded prompt with a denial. It checks the callback and the dialog's texts, then
 * grants the permission and asks again to see the dialog go. The second test opens the denial
 * dialog with a sync check and clicks one of its buttons, which puts a different dialog in its
 * place. The main looper is idled after each step so that posted fragment transactions are done
 * before the assertions.
 */
package com.didi.sdk.foundation.core.permission.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.peltelin.driver.ui.intercept.InterceptDialogFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The microphone asked through the permission service: a denial shows its scene's dialog with the app's texts, a grant clears it. */
@RunWith(RobolectricTestRunner.class)
public class MicPermissionTest {

  @Test
  public void deniedMicShowsTheTripRecordDialogAndALaterGrantClearsIt() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Denying on the shadow application makes the service's check fail, so it asks the system and
    // the test must answer that request itself.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
    List<String> outcomes = new ArrayList<>();
    PermissionServiceProvider.RequestCallback callback = new PermissionServiceProvider.RequestCallback() {
      @Override public void onPermissionGranted(PermissionServiceProvider.Permission p) { outcomes.add("granted " + p.getRequestCode()); }
      @Override public void onPermissionDenied(PermissionServiceProvider.Permission p) { outcomes.add("denied " + p.getRequestCode()); }
    };
    PermissionServiceSingleton service = PermissionServiceSingleton.getInstance();

    service.requestPermission(MicPermission.get(), callback);
    // Robolectric records the prompt instead of showing it. Its request code and permission list
    // are read back to replay the answer.
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    assertEquals("[android.permission.RECORD_AUDIO]", Arrays.toString(asked.requestedPermissions));
    // Feeds the denial into the activity's result method; the denied callback asserted below is
    // what shows the service reacts to this path.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();

    // 3 is the request code the MicPermission carries; the callback logs it for both denial and
    // grant.
    assertEquals("[denied 3]", outcomes.toString());
    InterceptDialogFragment dialog = null;
    // Keeps the last InterceptDialogFragment found, which the test takes as the dialog the denial
    // showed.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof InterceptDialogFragment) dialog = (InterceptDialogFragment) f;
    }
    assertNotNull(dialog);
    // The title is checked against a literal, while the content is checked against the app's
    // trip-record string resource.
    assertEquals("Microphone permission is off", text(dialog, com.peltelin.driver.R.id.intercept_title));
    assertEquals(activity.getString(com.peltelin.driver.R.string.permission_mic_trip_record_content),
        text(dialog, com.peltelin.driver.R.id.intercept_content));

    // Once the grant is in place, the second request passes the check with no prompt. The looper
    // is idled so that the dialog's removal is committed.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    service.requestPermission(MicPermission.get(), callback);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[denied 3, granted 3]", outcomes.toString());
    // Either state passes, because a fragment whose removal is still under way can still report
    // isAdded.
    assertTrue(dialog.isRemoving() || !dialog.isAdded());
  }

  @Test
  public void theTripRecordDialogsSettingsButtonShowsTheTipsDialogInItsPlace() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
    // Passing true to checkPermissionSync for the denied permission leads to the trip-record
    // dialog being shown, with no system prompt to answer.
    PermissionServiceSingleton.getInstance().checkPermissionSync(MicPermission.get(), true);
    shadowOf(Looper.getMainLooper()).idle();
    // Takes the dialog now showing. The click below goes to the second child of its button row,
    // which the test treats as the settings button.
    InterceptDialogFragment trip = lastDialog(activity);

    ((ViewGroup) trip.getView().findViewById(com.peltelin.driver.R.id.intercept_buttons)).getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(trip.isRemoving() || !trip.isAdded());
    InterceptDialogFragment tips = lastDialog(activity);
    assertNotNull(tips);
    // assertNotSame proves a new dialog instance took the place of the first, rather than the
    // first still showing.
    assertNotSame(trip, tips);
  }

  private static String text(Fragment dialog, int id) {
    return ((TextView) dialog.getView().findViewById(id)).getText().toString();
  }

  /**
   * Unlike the loop in the first test, this keeps only fragments that are added and not being
   * removed, so a dismissed dialog is never returned. It gives null when none qualify.
   */
  private static InterceptDialogFragment lastDialog(FragmentActivity activity) {
    InterceptDialogFragment dialog = null;
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof InterceptDialogFragment && f.isAdded() && !f.isRemoving()) dialog = (InterceptDialogFragment) f;
    }
    return dialog;
  }
}
