package com.peltelin.driver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverApplicationTest {

  @Test
  public void theAppStartsItsFoundationServices() throws Exception {
    assertSame(RuntimeEnvironment.getApplication(), DriverApplication.getInstance());
    // the KV store throws until its initializer ran: the app's start ran it
    CountDownLatch written = new CountDownLatch(1);
    KvStorageProxy.getInstance().getStore("start").edit().putString("k", "v").commit(ok -> written.countDown());
    assertTrue(written.await(5, TimeUnit.SECONDS));
    assertEquals("v", KvStorageProxy.getInstance().getStore("start").getString("k", null));
  }
}
