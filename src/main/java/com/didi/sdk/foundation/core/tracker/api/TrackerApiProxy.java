/*
 * Gives callers one process-wide TrackerApi that forwards to whatever implementation the provider
 * loader returned, so tracking code runs whether or not one is present. The lookup runs once in
 * the private constructor; each method then null-checks the delegate and becomes a no-op or
 * returns null without one.
 */
package com.didi.sdk.foundation.core.tracker.api;

import android.app.Application;

import com.didichuxing.foundation.provider.ProviderLoader;

public final class TrackerApiProxy implements TrackerApi {
    // Implementation found by the provider loader; may be null, in which case calls do nothing.
    private final TrackerApi delegate;

    /**
     * Holder idiom: the instance and its provider lookup are created on the first getInstance
     * call, and class initialization ensures that happens once across threads.
     */
    private static final class Holder {
        static final TrackerApiProxy INSTANCE = new TrackerApiProxy();
    }

    public static final TrackerApiProxy getInstance() {
        return Holder.INSTANCE;
    }

    private TrackerApiProxy() {
        this.delegate = (TrackerApi) ProviderLoader.load(TrackerApi.class).get();
    }

    @Override
    public final void init(Application app, TrackServiceProvider.TrackServiceInitConfig components) {
        if (this.delegate != null) {
            this.delegate.init(app, components);
        }
    }

    @Override
    public final TrackServiceProvider.EventTracker getLogger() {
        TrackServiceProvider.EventTracker logger = null;
        if (this.delegate != null) {
            logger = this.delegate.getLogger();
        }
        return logger;
    }

    @Override
    public final PageListener getPageListener() {
        PageListener pageListener = null;
        if (this.delegate != null) {
            pageListener = this.delegate.getPageListener();
        }
        return pageListener;
    }
}
