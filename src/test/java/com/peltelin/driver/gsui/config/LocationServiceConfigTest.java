/*
 * Checks that with the sign-in session cleared and the shared online flag set false, the location
 * business controller reports location as disabled; the after hook clears the sign-in session.
 */
package com.peltelin.driver.gsui.config;

import static org.junit.Assert.assertFalse;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceConfigTest {

  @After
  public void signOut() {
    // The login singleton outlives each test in the same process, so its session is cleared here.
    LoginApi.getInstance().clear();
  }

  /** A signed-out driver who is neither online nor serving is not located. */
  @Test
  public void aSignedOutDriverIsNotLocated() {
    OnlineStatusManager.getInstance().setOnline(false);
    assertFalse(new LocationServiceConfig2().getBizController().isLocEnable());
  }
}
