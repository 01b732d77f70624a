/*
 * Registered through the ServiceProvider annotation as the DeepLinkRouter implementation. Listener
 * registration, result notification and URI or URL handling are all forwarded to the
 * PrivacyProtocolManager singleton, and openUrl is handed to WebUtil.
 */
package com.peltelin.driver.privacy;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.sdk.app.DeepLinkRouter;
import com.peltelin.driver.util.WebUtil;

@ServiceProvider(value = DeepLinkRouter.class)
public class PrivacyServiceImpl implements DeepLinkRouter {

    @Override
    public void registerListener(@NonNull String id, @NonNull DeepLinkRouter.DeepLinkListener listener) {
        PrivacyProtocolManager.instance.registerListener(id, listener);
    }

    @Override
    public void unregister(String scheme) {
        PrivacyProtocolManager.instance.unregisterListener(scheme);
    }


    @Override
    public boolean handleUri(@NonNull Context context, @Nullable Uri uri) {
        // The router is fetched again on every call, so the currently held router answers. The
        // boolean says whether it handled the URI.
        return PrivacyProtocolManager.instance.getRouter().handleUri(context, uri);
    }

    @Override
    public boolean handleUrl(@NonNull Context context, @Nullable String url) {
        return PrivacyProtocolManager.instance.getRouter().handleUrl(context, url);
    }

    @Override
    public void notifyResult(String result) {
        // The result reaches the listeners registered through registerListener on the same
        // manager.
        PrivacyProtocolManager.instance.notifyResult(result);
    }

    @Override
    public void openUrl(Context context, String url) {
        WebUtil.openUrl(context, url);
    }
}
