/*
 * Requests the camera permission through the permission singleton while the application's camera
 * permission is denied, then walks the UI the request produces. First comes a tips card inside the
 * activity. After a denied result is fed back to the activity, an intercept dialog fragment
 * appears. Tapping its second button dismisses the dialog and raises a toast.
 */
package com.peltelin.driver.gsui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.peltelin.driver.R;
import com.peltelin.driver.ui.intercept.InterceptDialogFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceConfigTest {

  @Test
  public void aDeniedPermissionShowsTheAppsTipsAndInterceptDialog() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Denying on the application shadow makes the permission check fail, so the service has to ask
    // instead of granting at once.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    List<String> outcomes = new ArrayList<>();
    PermissionServiceSingleton service = PermissionServiceSingleton.getInstance();
    // The callback only records "granted" or "denied" into outcomes, in the order the service
    // reports them.
    service.requestPermission(service.getCameraPermissions().getOptional(), new PermissionServiceProvider.RequestCallback() {
      @Override public void onPermissionGranted(PermissionServiceProvider.Permission p) { outcomes.add("granted"); }
      @Override public void onPermissionDenied(PermissionServiceProvider.Permission p) { outcomes.add("denied"); }
    });

    // the app's tips card, with the app's camera texts
    TextView tipsTitle = activity.findViewById(R.id.permissionTipsTitleView);
    assertEquals(activity.getString(R.string.permission_camera_window_title), tipsTitle.getText().toString());
    // The request the service made through the activity is read back, so the simulated result
    // carries the same request code and permission array it asked with.
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    // Fragment transactions committed with commit() run on the main looper, so it is idled before
    // the fragment manager is searched for the dialog.
    shadowOf(Looper.getMainLooper()).idle();

    // the app's intercept dialog, with its title and the two buttons
    InterceptDialogFragment dialog = null;
    // Every attached fragment is scanned; if more than one intercept dialog were attached, the
    // last one found is kept.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof InterceptDialogFragment) dialog = (InterceptDialogFragment) f;
    }
    View page = dialog.getView();
    assertEquals(activity.getString(R.string.permission_camera_dialog_title),
        ((TextView) page.findViewById(R.id.intercept_title)).getText().toString());
    ViewGroup buttons = page.findViewById(R.id.intercept_buttons);
    // Exactly two buttons are expected, and the positive one sits at index 1.
    assertEquals(2, buttons.getChildCount());
    // the positive button leads to the settings; the test device has none, so the app says so
    buttons.getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // After the click the dialog is either still being removed or already detached, depending on
    // how far the dismiss transaction has run.
    assertTrue(dialog.isRemoving() || !dialog.isAdded());
    // The expected toast comes from the permission library's own format string with the camera
    // name as its argument, so the test follows that library's wording rather than a literal.
    assertEquals(activity.getString(com.didi.sdk.foundation.core.permission.R.string.pls_go_settings_by_yourself, "相机"),
        ShadowToast.getTextOfLatestToast());
  }
}
