package com.didi.sdk.foundation.core.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {

  private final List<String> outcomes = new ArrayList<>();
  private final PermissionServiceProvider.RequestCallback callback = new PermissionServiceProvider.RequestCallback() {
    @Override public void onPermissionGranted(PermissionServiceProvider.Permission p) { outcomes.add("granted " + p.getString()); }
    @Override public void onPermissionDenied(PermissionServiceProvider.Permission p) { outcomes.add("denied " + p.getString()); }
  };
  private FragmentActivity activity;
  private PermissionServiceSingleton service;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    service = PermissionServiceSingleton.getInstance();
    service.init(new TestConfig(activity));
  }

  @Test
  public void grantedCameraRequestCallsBackGranted() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

    assertEquals(0, service.requestPermission(service.getCameraPermissions().getOptional(), callback));
    assertEquals("[granted android.permission.CAMERA]", outcomes.toString());
  }

  @Test
  public void deniedCameraRequestShowsTipsThenGoToSettingsDialog() {
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    service.requestPermission(service.getCameraPermissions().getOptional(), callback);

    View tips = activity.findViewById(R.id.float_permission_tips);
    assertEquals(View.VISIBLE, tips.getVisibility());
    // the system dialog answers "deny"
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

    assertEquals(View.INVISIBLE, tips.getVisibility());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.pls_go_settings_by_yourself, "相机"), ShadowToast.getTextOfLatestToast());
  }

  /** The app's adapters stand outside this worktree's build, so the test brings small ones. */
  private static final class TestConfig implements PermissionServiceInitConfig {
    private final FragmentActivity activity;
    private final Map<String, Object> store = new HashMap<>();

    TestConfig(FragmentActivity activity) { this.activity = activity; }

    @Override public Context getContext() { return activity.getApplicationContext(); }
    @Override public FragmentActivity getActivity() { return activity; }
    @Override public boolean isStrictMode() { return true; }
    @Override public PermissionStorage getStorage(String name) {
      return new PermissionStorage() {
        @Override public boolean getBoolean(String k, boolean d) { return store.containsKey(k) ? (Boolean) store.get(k) : d; }
        @Override public String getString(String k, String d) { return store.containsKey(k) ? (String) store.get(k) : d; }
        @Override public void putBoolean(String k, boolean v) { store.put(k, v); }
        @Override public void putString(String k, String v) { store.put(k, v); }
      };
    }
    @Override public PermissionToastService getPermissionTip() {
      return msg -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
    @Override public IPermissionReqTipsView getTipsView() {
      final TextView view = new TextView(activity);
      return new IPermissionReqTipsView() {
        @Override public View getView() { return view; }
        @Override public void setTitle(String title) { view.setText(title); }
        @Override public void setContent(String content) { view.append(content); }
      };
    }
    @Override public PermissionDialogService getDialogProvider() {
      return (FragmentActivity a, String title, String msg, String negativeBtn, Function0<Unit> negativeOp,
              String positiveBtn, Function0<Unit> positiveOp) -> {
        new AlertDialog.Builder(a).setTitle(title).setMessage(msg)
            .setNegativeButton(negativeBtn, (d, w) -> negativeOp.invoke())
            .setPositiveButton(positiveBtn, (d, w) -> positiveOp.invoke()).show();
        return (DialogFragment) null;
      };
    }
    @Override public PermissionMessageService getUiHelper() { return null; }
    @Override public PermissionLogger getLogger() { return null; }
    @Override public CameraPermissionConfig getTexts() { return null; }
    @Override public LocationPermissionStrings getStrings() { return null; }
    @Override public MicPermissionStore getStore() { return null; }
  }
}
