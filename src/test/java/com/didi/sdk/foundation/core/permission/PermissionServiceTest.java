/*
 * Checks that the permission service singleton, asked for a camera permission that is already
 * granted, answers through the grant callback during the request and then records the grant in its
 * status and info. An activity is set up and the permission granted on the shadow application
 * first. The request is taken from the service's camera entry and sent with a callback that logs
 * each outcome. The assertions then check the return code, the single logged outcome and the
 * stored state.
 */
package com.didi.sdk.foundation.core.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.permission.api.PermissionService;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service the app starts answers a PermissionService.PermissionRequest through its handlers. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {

  @Test
  public void grantedCameraRequestCallsBackGrantedAndTheStatusSaysSo() {
    // Builds and resumes a FragmentActivity before the service is asked for anything.
    Robolectric.buildActivity(FragmentActivity.class).setup();
    // With the grant already on the shadow application, no system prompt is answered, and the
    // outcome is asserted without idling the looper. So the grant callback must run before
    // requestPermission returns.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    List<String> outcomes = new ArrayList<>();
    PermissionServiceSingleton service = PermissionServiceSingleton.getInstance();
    PermissionService.PermissionRequest camera = service.getCameraPermissions().getOptional();

    int result = service.requestPermission(camera, new PermissionService.PermissionCallback() {
      @Override public void onPermissionDenied(PermissionService.PermissionRequest r) { outcomes.add("denied"); }
      @Override public void onPermissionGranted(PermissionService.PermissionRequest r) {
        // The callback casts its argument to PermissionServiceProvider.Permission to read the
        // permission string, so any request that reaches it must be of that type.
        outcomes.add("granted " + ((PermissionServiceProvider.Permission) r).getString());
      }
    });

    // 0 is the value requestPermission returns for this already-granted request.
    assertEquals(0, result);
    assertEquals("[granted android.permission.CAMERA]", outcomes.toString());
    assertTrue(service.getPermissionStatus().isGranted());
    // The info must hold the same request object that was passed in, since equality is checked
    // against camera itself.
    assertEquals(camera, service.getPermissionInfo().getGranted());
  }
}
