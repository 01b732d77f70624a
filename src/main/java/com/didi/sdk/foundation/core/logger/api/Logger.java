/*
 * Defines the logging contract: a leveled log API with optional tags and throwables, a LogConfig
 * supplying name, directories, enable flag and size limits, and LogPrinter objects exposing the
 * same five levels. An implementation receives a context and config through init, then takes log
 * calls directly or hands out printers. DefaultLogConfig fills in the size limits and stack trace
 * formatting, leaving naming, directories and the enable flag to subclasses.
 */
package com.didi.sdk.foundation.core.logger.api;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.spi.annotation.Provider;

import java.io.File;

/**
 * Marks this interface for the provider lookup that LoggerFacade performs through ProviderFactory.
 */
@Provider
public interface Logger {
    /**
     * Interface fields are implicitly public static final constants, which is what lets the
     * IntRange annotations below use them as bounds.
     */
    int maxFileCount = 14;
    /**
     * 5 * 1024 * 1024 is computed in int arithmetic as 5,242,880 and then widened to long.
     */
    long maxFileSize = 5 * 1024 * 1024;
    /**
     * The 1000L literal makes the whole product long arithmetic, giving 1,048,576,000.
     */
    long maxTotalSize = 1000L * 1024 * 1024;

    /**
     * Supplies the settings an implementation gets in init; the three numeric getters are bounded
     * by the constants above, and those IntRange bounds are lint hints with no runtime check in
     * this code.
     */
    interface LogConfig {
        @NonNull
        String getName();

        @Nullable
        String getFilePrefix();

        @Nullable
        File getLogDir();

        @Nullable
        File getCacheDir();

        boolean isEnabled();

        @IntRange(from = 0, to = maxFileCount)
        int getMaxFileCount();

        @IntRange(from = 0, to = maxFileSize)
        long getMaxFileSize();

        @IntRange(from = 0, to = maxTotalSize)
        long getMaxTotalSize();

        @Nullable
        String getUserId();

        /**
         * Formats the stack trace of a throwable for output.
         */
        @Nullable
        String formatStackTrace(@NonNull Throwable throwable);
    }

    /**
     * Mirrors the Logger level methods so a caller can hold one object per level or tag; Logger
     * hands printers out as nullable, so callers must check before use.
     */
    interface LogPrinter {
        void verbose(@NonNull final String msg);

        void verbose(@Nullable final String tag, @NonNull final String msg);

        void verbose(@NonNull final String msg, @NonNull final Throwable throwable);

        void verbose(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

        void debug(@NonNull final String msg);

        void debug(@Nullable final String tag, @NonNull final String msg);

        void debug(@NonNull final String msg, @NonNull final Throwable throwable);

        void debug(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

        void info(@NonNull final String msg);

        void info(@Nullable final String tag, @NonNull final String msg);

        void info(@NonNull final String msg, @NonNull final Throwable throwable);

        void info(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

        void warn(@NonNull final String msg);

        void warn(@Nullable final String tag, @NonNull final String msg);

        void warn(@NonNull final String msg, @NonNull final Throwable throwable);

        void warn(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

        void error(@NonNull final String msg);

        void error(@Nullable final String tag, @NonNull final String msg);

        void error(@NonNull final String msg, @NonNull final Throwable throwable);

        void error(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);
    }

    /**
     * Both arguments are nullable, so an implementation has to cope with init arriving without a
     * context or without a config.
     */
    void init(@Nullable Context appContext, @Nullable LogConfig config);

    void verbose(@NonNull final String msg);

    void verbose(@NonNull final String msg, @NonNull final Throwable throwable);

    /**
     * Overloads are picked by static argument types: verbose("A", "b") binds to this tag form with
     * "A" as the tag, while verbose("b", e) with a Throwable binds to the message-and-throwable
     * form.
     */
    void verbose(@Nullable final String tag, @NonNull final String msg);

    void verbose(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

    void debug(@NonNull final String msg);

    void debug(@NonNull final String msg, @NonNull final Throwable throwable);

    void debug(@Nullable final String tag, @NonNull final String msg);

    void debug(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

    void info(@NonNull final String msg);

    void info(@NonNull final String msg, @NonNull final Throwable throwable);

    void info(@Nullable final String tag, @NonNull final String msg);

    void info(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

    void warn(@NonNull final String msg);

    void warn(@NonNull final String msg, @NonNull final Throwable throwable);

    void warn(@Nullable final String tag, @NonNull final String msg);

    void warn(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

    void error(@NonNull final String msg);

    void error(@NonNull final String msg, @NonNull final Throwable throwable);

    void error(@Nullable final String tag, @NonNull final String msg);

    void error(@Nullable final String tag, @NonNull final String msg, @NonNull final Throwable throwable);

    @Nullable
    LogPrinter getPrinter();

    /**
     * Returns a printer tied to the given tag, or null when none is available.
     */
    @Nullable
    LogPrinter getPrinter(@NonNull final String tag);

    @Nullable
    LogPrinter getVerbosePrinter();

    @Nullable
    LogPrinter getDebugPrinter();

    @Nullable
    LogPrinter getInfoPrinter();

    @Nullable
    LogPrinter getWarnPrinter();

    @Nullable
    LogPrinter getErrorPrinter();

    /**
     * Subclasses inherit the maximum count and size limits as defaults, sitting at the top of each
     * IntRange, and only need to supply name, prefix, directories and the enable flag.
     */
    abstract class DefaultLogConfig implements LogConfig {
        @Nullable
        @Override
        public String formatStackTrace(@NonNull final Throwable throwable) {
            // Uses Android's Log.getStackTraceString to render the throwable as text.
            return Log.getStackTraceString(throwable);
        }

        @Override
        public long getMaxFileSize() {
            return Logger.maxFileSize;
        }

        @Override
        public long getMaxTotalSize() {
            return Logger.maxTotalSize;
        }

        @Override
        public int getMaxFileCount() {
            return Logger.maxFileCount;
        }
    }
}
