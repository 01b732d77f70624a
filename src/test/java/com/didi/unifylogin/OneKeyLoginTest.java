/*
 * Drives the one-key login screen, where the phone has no SIM number and so gets no token, and
 * checks what each failure leads to. setUp resets the failure count, opens the login activity and
 * clicks the one-key choice. Teardown resets the failure count and the login scene, which live
 * outside the activity. Views are reached by child index, so the tests rely on the layout's order
 * of children.
 */
package com.didi.unifylogin;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.onekey.OneKeyLoginConfig;
import com.didi.unifylogin.store.LoginStore;
import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.view.OneKeyLoginFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

  private OneLoginActivity activity;

  @Before
  public void setUp() throws Exception {
    TestDriver.server(); // the app's requests go to the stand-in server, as later tests expect
    // The failure count outlives the activity; resetting it is what makes the third confirm here
    // the one that shows the dialog.
    OneKeyLoginConfig.resetFailures();
    activity = Robolectric.setupActivity(OneLoginActivity.class);
    ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    // Idling afterwards commits the fragment that the one-key choice puts in the content
    // container.
    form.getChildAt(2).performClick(); // the one-key choice
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void tearDown() {
    OneKeyLoginConfig.resetFailures();
    LoginStore.getInstance().setScene(LoginScene.SCENE_LOGIN);
  }

  private OneKeyLoginFragment screen() {
    // The cast to OneKeyLoginFragment succeeds in the bind test, so OneKeyBindFragment must be a
    // subtype of it, or the cast would throw.
    return (OneKeyLoginFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  /** Taps the confirm button of the one-key screen; the phone has no SIM number, so no token. */
  private void confirm() {
    ViewGroup root = (ViewGroup) screen().getView();
    // The fourth child of the screen's root is taken as the confirm button.
    root.getChildAt(3).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void threeTokenFailuresOfferTheOtherWayWhichGoesToPhoneInput() {
    // After two failures there is no alert dialog yet. A toast gives the token error, and the
    // second child of the screen shows the login-failed text.
    confirm();
    confirm();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(activity.getString(R.string.login_unify_onekey_get_token_error), ShadowToast.getTextOfLatestToast());
    assertEquals(activity.getString(R.string.login_unify_login_fail),
        ((TextView) ((ViewGroup) screen().getView()).getChildAt(1)).getText().toString());
    // The third failure shows an alert. Its positive button leaves no fragment in the content
    // container.
    confirm();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(screen());
  }

  @Test
  public void aTokenFailureInTheBindSceneOpensTheBindScreen() {
    // With the bind scene set before the first failure, that one failure opens the bind screen,
    // and the scene stays as set.
    LoginStore.getInstance().setScene(LoginScene.SCENE_THIRD_ONE_BIND_LOGIN);
    confirm();
    assertTrue(screen() instanceof com.didi.unifylogin.view.OneKeyBindFragment);
    assertEquals(LoginScene.SCENE_THIRD_ONE_BIND_LOGIN, LoginStore.getInstance().getScene());
  }
}
