/*
 * Exposes ToggleService as a process-wide singleton that forwards every call to a delegate
 * ToggleService, which is obtained once when the singleton is built. getInstance reads the
 * instance from a nested holder class, so construction happens on first use. JVM class
 * initialization also makes construction happen only once, even under concurrent calls. When the
 * lookup yields null, every method becomes a no-op: void calls do nothing, hasToggle returns
 * false, object getters return null and numeric getters return zero.
 */
package com.didi.sdk.foundation.core.toggle.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ToggleManager implements ToggleService {

    /**
     * The field is final and set only in the constructor, so the lookup result, including null,
     * holds for the instance's whole lifetime.
     */
    private final ToggleService delegate;

    private ToggleManager() {
        // Looks up an implementation by the ToggleService interface and casts it. A result of
        // another type would fail here with a ClassCastException, which would make the holder's
        // class initialization fail.
        this.delegate = (ToggleService) com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2
                .chengjimxylmexph(ToggleService.class).chengjimxylmexph();
        if (delegate != null) {
            // The first change the delegate reports is its cache load, which makes the toggles
            // ready.
            delegate.addListener(this::onToggleLoaded);
        }
    }

    private volatile boolean ready;

    private final List<Runnable> readyListeners = new CopyOnWriteArrayList<>();

    private void onToggleLoaded() {
        ready = true;
        for (Runnable listener : readyListeners) {
            if (readyListeners.remove(listener)) {
                MAIN.post(listener);
            }
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the listener once on the main thread, when the toggles are ready: next on the main
     * thread if they already are.
     */
    public final void addReadyListener(Runnable listener) {
        readyListeners.add(listener);
        if (ready && readyListeners.remove(listener)) {
            MAIN.post(listener);
        }
    }

    public static final ToggleManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void init(Context context, ToggleConfig config) {
        ToggleService delegate = this.delegate;
        if (delegate != null) {
            delegate.init(context, config);
        }
    }

    @Override
    public final void load() {
        ToggleService delegate = this.delegate;
        if (delegate != null) {
            delegate.load();
        }
    }

    /**
     * With no delegate this returns null, so callers going through the manager cannot rely on
     * getting a non-null Toggle.
     */
    @Override
    public final Toggle getToggle(String toggleName) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getToggle(toggleName) : null;
    }

    @Override
    public final Toggle getToggle(String toggleName, boolean reset) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getToggle(toggleName, reset) : null;
    }

    @Override
    public final ToggleFallback getToggle(String toggleName, ToggleLoadCallback callback) {
        // As with the other getToggle forms, a missing delegate means null is returned and the
        // callback is never invoked.
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getToggle(toggleName, callback) : null;
    }

    @Override
    public final ToggleFallback getToggle(String toggleName, boolean reset, ToggleLoadCallback callback) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getToggle(toggleName, reset, callback) : null;
    }

    @Override
    public final void addListener(ToggleListener listener) {
        ToggleService delegate = this.delegate;
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }

    @Override
    public final void removeListener(ToggleListener listener) {
        ToggleService delegate = this.delegate;
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    @Override
    public final boolean hasToggle(String toggleName) {
        ToggleService delegate = this.delegate;
        return delegate != null && delegate.hasToggle(toggleName);
    }

    @Override
    public final ToggleReader getReader(String toggleName) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getReader(toggleName) : null;
    }

    @Override
    public final int getInt(String toggleName, String key, int defaultValue) {
        ToggleService delegate = this.delegate;
        // Without a delegate the result is 0, not defaultValue; for example, getInt("a", "b", 5)
        // returns 0 in that case.
        return delegate != null ? delegate.getInt(toggleName, key, defaultValue) : 0;
    }

    @Override
    public final double getDouble(String toggleName, String key, double defaultValue) {
        ToggleService delegate = this.delegate;
        // Likewise returns 0D rather than defaultValue when no delegate exists.
        return delegate != null ? delegate.getDouble(toggleName, key, defaultValue) : 0D;
    }

    @Override
    public final String getString(String toggleName, String key, String defaultValue) {
        ToggleService delegate = this.delegate;
        // Without a delegate this returns null even when a non-null defaultValue was passed.
        return delegate != null ? delegate.getString(toggleName, key, defaultValue) : null;
    }

    @Override
    public final List<String> getStringList(String toggleName, String key, List<String> defaultValue) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getStringList(toggleName, key, defaultValue) : null;
    }

    @Override
    public final String[] getStringArray(String toggleName, String key, String[] defaultValue) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getStringArray(toggleName, key, defaultValue) : null;
    }

    @Override
    public final Set<String> getStringSet(String toggleName, String key, Set<String> defaultValue) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getStringSet(toggleName, key, defaultValue) : null;
    }

    @Override
    public final Map<String, String> getStringMap(String toggleName, String key, Map<String, String> defaultValue) {
        ToggleService delegate = this.delegate;
        return delegate != null ? delegate.getStringMap(toggleName, key, defaultValue) : null;
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first initialized, and only getInstance
     * triggers that.
     */
    private static final class Holder {
        static final ToggleManager INSTANCE = new ToggleManager();

    }

}
