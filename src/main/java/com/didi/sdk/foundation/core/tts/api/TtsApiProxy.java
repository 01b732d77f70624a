/*
 * Exposes one process-wide TtsApi that forwards each call to the implementation the provider
 * loader returned, so callers can speak and stop without checking whether one exists. The lookup
 * happens once in the private constructor. Every method then null-checks the delegate, doing
 * nothing for void calls and returning 0 for int calls when it is absent.
 */
package com.didi.sdk.foundation.core.tts.api;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didichuxing.foundation.provider.ProviderLoader;

public final class TtsApiProxy implements TtsApi {
    // Implementation found by the provider loader; may be null, in which case calls do nothing and return 0.
    private final TtsApi delegate;

    /**
     * Holder idiom: the instance and its provider lookup are created on the first getInstance
     * call, and class initialization ensures that happens once across threads.
     */
    private static final class Holder {
        static final TtsApiProxy INSTANCE = new TtsApiProxy();
    }

    public static final TtsApiProxy getInstance() {
        return Holder.INSTANCE;
    }

    private TtsApiProxy() {
        this.delegate = (TtsApi) ProviderLoader.load(TtsApi.class).get();
    }

    @Override
    public final void init(Context ctx, ErrorListener errListener) {
        if (this.delegate != null) {
            this.delegate.init(ctx, errListener);
        }
    }

    @Override
    public final int stop(Object scene) {
        if (this.delegate != null) {
            return this.delegate.stop(scene);
        }
        // Returned when no implementation is loaded, so a 0 from any stop, queue or speak call
        // cannot by itself tell callers whether the request reached an implementation.
        return 0;
    }

    @Override
    public final int stop(Object scene, int business) {
        if (this.delegate != null) {
            return this.delegate.stop(scene, business);
        }
        return 0;
    }

    @Override
    public final int stop(Object scene, Events listener) {
        if (this.delegate != null) {
            return this.delegate.stop(scene, listener);
        }
        return 0;
    }

    @Override
    public final int stop(Object scene, int business, Events listener) {
        if (this.delegate != null) {
            return this.delegate.stop(scene, business, listener);
        }
        return 0;
    }

    @Override
    public final int stop(Object scene, int business, Events listener, String tag, String traceId) {
        if (this.delegate != null) {
            return this.delegate.stop(scene, business, listener, tag, traceId);
        }
        return 0;
    }

    @Override
    public final int queue(Object scene, int business, Events listener, String tag, String traceId) {
        if (this.delegate != null) {
            return this.delegate.queue(scene, business, listener, tag, traceId);
        }
        return 0;
    }

    /**
     * Forwarded as is; arguments are not checked here, so the non-null rules declared in TtsApi
     * are left to the caller and the delegate.
     */
    @Override
    public final int speak(Object scene, int business, Events listener, String tag, String traceId) {
        if (this.delegate != null) {
            return this.delegate.speak(scene, business, listener, tag, traceId);
        }
        return 0;
    }

    /**
     * The shorter forms the app calls: each one speaks, plays or stops through the method above,
     * with no listener, tag or trace id, and at PUSH_MSG when no business value is given.
     */
    public final int speak(Object scene) {
        return speak(scene, Priority.PUSH_MSG.getValue());
    }

    public final int speak(Object scene, int business) {
        return speak(scene, business, null);
    }

    public final int speak(Object scene, int business, Events listener) {
        return speak(scene, business, listener, "", "");
    }

    public final int speakText(String text) {
        return speak(text);
    }

    public final int speakText(String text, int business) {
        return speak(text, business);
    }

    public final int playText(String text, int business) {
        return speak(text, business);
    }

    public final int play(Object scene, int business) {
        return speak(scene, business);
    }

    public final int cancel(Object scene) {
        return stop(scene);
    }

    public final int cancel(Object scene, int business) {
        return stop(scene, business);
    }

    public final int stopSpeak(Object scene, int business) {
        // No speech key: nothing was spoken under it, so nothing is stopped.
        return scene == null ? 0 : stop(scene, business);
    }

    @Override
    public final void setStreamType(int streamType) {
        if (this.delegate != null) {
            this.delegate.setStreamType(streamType);
        }
    }

    @Override
    public final void stopAll() {
        if (this.delegate != null) {
            this.delegate.stopAll();
        }
    }

    @Override
    public final void shutdown() {
        if (this.delegate != null) {
            this.delegate.shutdown();
        }
    }

    /**
     * Without an implementation the callback is dropped and will never fire; removeListener
     * likewise does nothing then.
     */
    @Override
    public final void addListener(Callback cb) {
        if (this.delegate != null) {
            this.delegate.addListener(cb);
        }
    }

    @Override
    public final void removeListener(Callback cb) {
        if (this.delegate != null) {
            this.delegate.removeListener(cb);
        }
    }
}
