package com.didichuxing.foundation.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.core.kvstorage.KVStorageServiceProviderImpl;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.logger.LogServiceProviderImpl;
import com.didi.sdk.foundation.core.logger.api.Logger;
import com.didi.sdk.foundation.core.tts.TTServiceProviderImpl;
import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didichuxing.foundation.spi.ProviderFactory;
import com.didichuxing.foundation.spi.ProviderManager;
import com.didichuxing.foundation.spi.ServiceLoader;
import org.junit.Test;

/** Every lookup spelling the code uses reads the one table. */
public class ServiceRegistryLookupTest {

  @Test
  public void eachSpellingFindsTheRegisteredProvider() {
    assertTrue(ProviderManager.load(KvStorage.class).get() instanceof KVStorageServiceProviderImpl);
    assertTrue(ProviderFactory.create(Logger.class).get() instanceof LogServiceProviderImpl);
    assertTrue(ProviderFactory.getProvider(Logger.class).get() instanceof LogServiceProviderImpl);
    assertTrue(ProviderLoader.load(TtsApi.class).get() instanceof TTServiceProviderImpl);
    assertTrue(ServiceLoader.load(TtsApi.class).iterator().next() instanceof TTServiceProviderImpl);
    assertTrue(com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(Logger.class)
        .chengjimxylmexph() instanceof LogServiceProviderImpl);
  }

  @Test
  public void aServiceWithNoRowHasNoProvider() {
    assertNull(ProviderLoader.load(Runnable.class).get());
    assertFalse(ServiceLoader.load(Runnable.class).iterator().hasNext());
  }
}
