/*
 * Holds either a value or an error from a task, built only through success and failure, with
 * Callback for delivering the result.
 */
package com.didi.sdk.foundation.core.tts.queue;

/**
 * The common successful/error result representation.
 */
public final class Result2<T> {
    public final T value;
    public final Throwable error;

    private Result2(T value) {
        this.value = value;
        this.error = null;
    }

    private Result2(Throwable error) {
        this.value = null;
        this.error = error;
    }

    public static <T> Result2<T> success(T value) {
        return new Result2<T>(value);
    }

    public static <T> Result2<T> failure(Throwable error) {
        return new Result2<T>(error);
    }

    /**
     * Decided by error alone, so failure(null) reports success, and a success may carry a null
     * value.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Callback that keeps the result of a task finishing on another thread.
     */
    public interface Holder<T> extends Callback<T> {
    }

}
