/*
 * Fifth AppLifecycleCallbacks of the registry: on create it sets up the hybrid web container for
 * the app's pages. It hands the container the app's business agent (the driver's phone) and
 * exports the JS bridge (JsBridgeModule) under the name its ModuleName gives.
 */
package com.peltelin.driver.sdk.webview;

import android.app.Application;

import com.didi.onehybrid.BusinessAgent;
import com.didi.onehybrid.jsbridge.JsModule;
import com.didi.onehybrid.jsbridge.JsModuleRegistry;
import com.peltelin.driver.sdk.AbstractApplicationLifecycleListener;
import com.peltelin.driver.sdk.AppInfoProvider;
import com.peltelin.driver.sdk.webview.bridge.module.JsBridgeModule;

public class FusionApplicationLifecycleListener extends AbstractApplicationLifecycleListener {

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        Application application = appInfoProvider.getApplication();
        BusinessAgent.setAgent(new WebviewBusinessAgent(application));
        String name = JsBridgeModule.class.getAnnotation(ModuleName.class).value();
        JsModuleRegistry.modules.put(name, new JsModule(JsBridgeModule.class));
    }
}
