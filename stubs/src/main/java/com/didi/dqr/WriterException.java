/*
 * Stand-in for the maker's QR codec (com.didi.dqr): a code that could not be encoded.
 */
package com.didi.dqr;

public final class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
