/*
 * Routes every Logger call to one implementation found through ProviderFactory and exposes it as a
 * lazily created singleton. The constructor resolves the delegate once; each method then checks it
 * for null and either forwards the call unchanged or does nothing, with printer getters returning
 * null. No state is kept besides the delegate, so level filtering, tag handling and whether init
 * ran are left entirely to the delegate.
 */
package com.didi.sdk.foundation.core.logger.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ProviderFactory;

/**
 * Final with a private constructor, so getInstance is the only way to reach an instance.
 */
public final class LoggerFacade implements Logger {

    // Implementation loaded through the provider factory; may be null if none is registered.
    private final Logger delegate;

    private LoggerFacade() {
        // Runs once, during Holder's class initialization; the field is final and never
        // reassigned, so the lookup is not retried even when it yields null.
        delegate = (Logger) ProviderFactory.create(Logger.class).get();
    }

    /**
     * Holder-class idiom: the JVM initializes Holder, and so builds the facade, on the first
     * getInstance call, and class initialization is serialized, so exactly one instance is created
     * without explicit locking.
     */
    private static final class Holder {
        static final LoggerFacade instance = new LoggerFacade();
    }

    public static final LoggerFacade getInstance() {
        return Holder.instance;
    }

    /**
     * The facade itself is the app's logger; callers reach it as LoggerFacade.getLogger().
     */
    public static Logger getLogger() {
        return getInstance();
    }

    /**
     * Forwards both arguments as given, nulls included, since the facade does no validation of its
     * own.
     */
    @Override
    public final void init(final Context appContext, final LogConfig config) {
        if (delegate != null) {
            delegate.init(appContext, config);
        }
    }

    /**
     * Every log method follows this pattern: with a null delegate the call is a silent no-op, so
     * logging when no provider was found never fails inside the facade itself.
     */
    @Override
    public final void warn(final String msg) {
        if (delegate != null) {
            delegate.warn(msg);
        }
    }

    @Override
    public final void warn(final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.warn(msg, throwable);
        }
    }

    @Override
    public final void warn(final String tag, final String msg) {
        if (delegate != null) {
            delegate.warn(tag, msg);
        }
    }

    @Override
    public final void warn(final String tag, final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.warn(tag, msg, throwable);
        }
    }

    @Override
    public final void error(final String msg) {
        if (delegate != null) {
            delegate.error(msg);
        }
    }

    /**
     * Keeps the caller's argument order, so error("A", "b") reaches the delegate's tag-and-message
     * overload with "A" as the tag.
     */
    @Override
    public final void error(final String tag, final String msg) {
        if (delegate != null) {
            delegate.error(tag, msg);
        }
    }

    @Override
    public final void error(final String tag, final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.error(tag, msg, throwable);
        }
    }

    @Override
    public final void error(final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.error(msg, throwable);
        }
    }

    @Override
    public final void info(final String msg) {
        if (delegate != null) {
            delegate.info(msg);
        }
    }

    @Override
    public final void info(final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.info(msg, throwable);
        }
    }

    @Override
    public final void info(final String tag, final String msg) {
        if (delegate != null) {
            delegate.info(tag, msg);
        }
    }

    @Override
    public final void info(final String tag, final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.info(tag, msg, throwable);
        }
    }

    @Override
    public final void verbose(final String msg) {
        if (delegate != null) {
            delegate.verbose(msg);
        }
    }

    @Override
    public final void verbose(final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.verbose(msg, throwable);
        }
    }

    @Override
    public final void verbose(final String tag, final String msg) {
        if (delegate != null) {
            delegate.verbose(tag, msg);
        }
    }

    @Override
    public final void verbose(final String tag, final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.verbose(tag, msg, throwable);
        }
    }

    @Override
    public final void debug(final String msg) {
        if (delegate != null) {
            delegate.debug(msg);
        }
    }

    @Override
    public final void debug(final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.debug(msg, throwable);
        }
    }

    @Override
    public final void debug(final String tag, final String msg) {
        if (delegate != null) {
            delegate.debug(tag, msg);
        }
    }

    @Override
    public final void debug(final String tag, final String msg, final Throwable throwable) {
        if (delegate != null) {
            delegate.debug(tag, msg, throwable);
        }
    }

    /**
     * Printer getters return null when there is no delegate, matching the Nullable contract in
     * Logger; callers cannot tell a missing provider from a delegate that itself returned null.
     */
    @Override
    public final LogPrinter getWarnPrinter() {
        return delegate != null ? delegate.getWarnPrinter() : null;
    }

    @Override
    public final LogPrinter getVerbosePrinter() {
        return delegate != null ? delegate.getVerbosePrinter() : null;
    }

    @Override
    public final LogPrinter getInfoPrinter() {
        return delegate != null ? delegate.getInfoPrinter() : null;
    }

    @Override
    public final LogPrinter getErrorPrinter() {
        return delegate != null ? delegate.getErrorPrinter() : null;
    }

    @Override
    public final LogPrinter getDebugPrinter() {
        return delegate != null ? delegate.getDebugPrinter() : null;
    }

    @Override
    public final LogPrinter getPrinter(final String tag) {
        // Passes the tag through without checks; any per-tag printer selection happens in the
        // delegate.
        return delegate != null ? delegate.getPrinter(tag) : null;
    }

    @Override
    public final LogPrinter getPrinter() {
        return delegate != null ? delegate.getPrinter() : null;
    }

    public final LogPrinter getDefaultPrinter() {
        return getPrinter();
    }
}
