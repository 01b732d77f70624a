package com.didichuxing.foundation.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.push.PushAuxiliaryController;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushConnectionMonitor;
import com.didi.sdk.push.PushInitedListener;
import com.didi.sdk.push.PushReConnectionHandler;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.peltelin.driver.push.ForegroundNotificationProvider;
import com.peltelin.driver.sdk.app.NotificationServiceProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The switched-on rows answer the code that asks for their interfaces. */
@RunWith(RobolectricTestRunner.class)
public class RegistryRowsTest {

    @Test
    public void switchedOnRowsAnswer() {
        // The RPC client of the app's requests comes from the registry's RpcClientFactory.
        Object client = new RpcServiceFactory(RuntimeEnvironment.getApplication()).getRpcClient("https");
        assertTrue(client instanceof HttpRpcClient);
        assertTrue(com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(NotificationServiceProvider.class)
                .chengjimxylmexph() instanceof ForegroundNotificationProvider);
        List<Class<?>> listeners = new ArrayList<>();
        for (PushConnectionListener listener : ProviderLoader.load(PushConnectionListener.class)) {
            listeners.add(listener.getClass());
        }
        assertEquals(Arrays.asList(PushReConnectionHandler.class, PushAuxiliaryController.class,
                PushConnectionMonitor.class, PushInitedListener.class), listeners);
    }
}
