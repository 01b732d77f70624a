/*
 * Tests KvStorageProxy stores end to end: values are written through an editor, then read from a
 * store fetched again by the same name. commit turns the editor's asynchronous callback into a
 * blocking call with a latch, so each write has finished before the read. Most tests set the proxy
 * up through KVStorageServiceConfig; the last one calls init with its own Config2 selecting
 * MODE_THIRD. Encrypted stores are checked against the app's SharedPreferences file of the same
 * name.
 */
package com.didi.sdk.foundation.core.kvstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.peltelin.driver.gsui.config.KVStorageServiceConfig;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStorageProxyTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private static boolean commit(KvStorage.Store.Editor editor) throws InterruptedException {
    // Released by the callback; await fails the test if no callback arrives within five seconds.
    CountDownLatch done = new CountDownLatch(1);
    // A one-element array lets the lambda hand back a value that the method then returns.
    boolean[] result = new boolean[1];
    editor.commit(success -> {
      result[0] = success;
      done.countDown();
    });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    return result[0];
  }

  @Test
  public void valuePutUnderAKeyReadsBackAfterTheStoreIsReopened() throws Exception {
    KVStorageServiceConfig.INSTANCE.initKVStorageConfig(app);
    KvStorage.Store store = KvStorageProxy.getInstance().getStore("NewServerConfig");
    assertTrue(commit(store.edit().putString("host", "127.0.0.1").putInt("port", 8443)));

    // Fetched again by name, so the read goes through the proxy's lookup once more.
    KvStorage.Store reopened = KvStorageProxy.getInstance().getStore("NewServerConfig");
    assertEquals("127.0.0.1", reopened.getString("host", null));
    // The default 0 would come back for a missing key, so 8443 shows the int was stored.
    assertEquals(8443, reopened.getInt("port", 0));
    assertTrue(reopened.contains("host"));
  }

  @Test
  public void encryptedStoreKeepsNoPlainTextOnDiskAndReadsBack() throws Exception {
    KVStorageServiceConfig.INSTANCE.initKVStorageConfig(app);
    assertTrue(commit(KvStorageProxy.getInstance().getStore("secure", true).edit().putString("token", "secret-1")));

    // Reads the raw file directly: neither the key nor the plain value may appear there, while the
    // encrypted store still returns the value.
    SharedPreferences file = app.getSharedPreferences("secure", Context.MODE_PRIVATE);
    assertFalse(file.contains("token"));
    assertFalse(file.getAll().containsValue("secret-1"));
    assertEquals("secret-1", KvStorageProxy.getInstance().getStore("secure", true).getString("token", null));
  }

  @Test
  public void newerEncryptedWriteWinsOverALegacyPlainEntry() throws Exception {
    KVStorageServiceConfig.INSTANCE.initKVStorageConfig(app);
    // A plain entry is written straight into the file under the same key before the encrypted
    // write.
    app.getSharedPreferences("secure", Context.MODE_PRIVATE).edit().putString("token", "old").commit();
    assertTrue(commit(KvStorageProxy.getInstance().getStore("secure", true).edit().putString("token", "new")));

    // The value of the later encrypted write must be read, not the plain "old".
    assertEquals("new", KvStorageProxy.getInstance().getStore("secure", true).getString("token", null));
  }

  @Test
  public void parcelableWithBytesThatAreNotUtf8ReadsBackUnchanged() throws Exception {
    KVStorageServiceConfig.INSTANCE.initKVStorageConfig(app);
    for (boolean encrypted : new boolean[] {false, true}) {
      // Written to a plain store and then to an encrypted one; marshalled as 4-byte ints, -1 gives
      // bytes FF FF FF FF, which are not valid UTF-8.
      assertTrue(commit(KvStorageProxy.getInstance().getStore("points", encrypted).edit().putParcelable("p", new Point(-1, -200))));

      assertEquals(new Point(-1, -200), KvStorageProxy.getInstance().getStore("points", encrypted).getParcelable("p", Point.class, null));
    }
  }

  @Test
  public void mmkvTypeStoresAndReadsBackValues() throws Exception {
    // Replaces the proxy's setup with MODE_THIRD storage, no multi-process support, encryption off
    // by default and no logger.
    KvStorageProxy.getInstance().init(new KvStorage.Config2() {
      @Override public Context getContext() { return app; }
      @Override public int getStorageType() { return MODE_THIRD; }
      @Override public boolean isMultiProcessSupport() { return false; }
      @Override public boolean isEncryptionEnableByDefault() { return false; }
      @Override public Logger getLogger() { return null; }
    });
    KvStorage.Store store = KvStorageProxy.getInstance().getStore("mmkv_store");
    assertTrue(commit(store.edit().putLong("since", 42L)));
    // Passing true asks for encryption even though this config's default is off.
    assertTrue(commit(KvStorageProxy.getInstance().getStore("secure_mmkv", true).edit().putString("token", "s").putDouble("rate", 1.5)));

    assertEquals(42L, KvStorageProxy.getInstance().getStore("mmkv_store").getLong("since", 0L));
    KvStorage.Store secure = KvStorageProxy.getInstance().getStore("secure_mmkv", true);
    assertEquals("s", secure.getString("token", null));
    // A delta of 0.0 means 1.5 must come back exactly.
    assertEquals(1.5, secure.getDouble("rate", 0.0), 0.0);
  }
}
