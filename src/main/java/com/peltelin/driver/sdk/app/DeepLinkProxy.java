/*
 * Forwards deep-link opening, scheme registration and handling checks to a DeepLinkRouter resolved
 * once from the chengjimxylmexph_2 lookup, through one instance built lazily by the Holder class.
 * Without an implementation, the void calls do nothing and both canHandle variants return false.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;
import android.net.Uri;

public final class DeepLinkProxy implements DeepLinkRouter {

    private final DeepLinkRouter delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(DeepLinkRouter.class).chengjimxylmexph();

    private DeepLinkProxy() {
    }

    public static final DeepLinkProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void registerListener(String id, DeepLinkListener listener) {
        if (delegate != null) {
            delegate.registerListener(id, listener);
        }
    }

    @Override
    public final boolean handleUri(Context context, Uri uri) {
        return delegate != null && delegate.handleUri(context, uri);
    }

    @Override
    public final boolean handleUrl(Context context, String url) {
        return delegate != null && delegate.handleUrl(context, url);
    }

    @Override
    public final void notifyResult(String result) {
        if (delegate != null) {
            delegate.notifyResult(result);
        }
    }

    @Override
    public final void openUrl(Context context, String url) {
        if (delegate != null) {
            delegate.openUrl(context, url);
        }
    }

    @Override
    public final void open(Context context, String url) {
        if (delegate != null) {
            delegate.open(context, url);
        }
    }

    @Override
    public final void register(String schema, DeepLinkListener listener) {
        if (delegate != null) {
            delegate.register(schema, listener);
        }
    }

    /**
     * The short-circuit keeps a null delegate from being called; the String overload below behaves
     * the same way.
     */
    @Override
    public final boolean canHandle(Context context, Uri uri) {
        return delegate != null && delegate.canHandle(context, uri);
    }

    @Override
    public final boolean canHandle(Context context, String uri) {
        return delegate != null && delegate.canHandle(context, uri);
    }

    /**
     * The parameter is named scheme here while register names it schema; both are passed through
     * unchanged.
     */
    @Override
    public final void unregister(String scheme) {
        if (delegate != null) {
            delegate.unregister(scheme);
        }
    }

    private static final class Holder {
        static final DeepLinkProxy INSTANCE = new DeepLinkProxy();
    }
}
