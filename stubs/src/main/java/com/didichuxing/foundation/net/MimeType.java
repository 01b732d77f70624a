/*
 * Stand-in for MimeType of the maker's network library (com.didichuxing.foundation.net), which is
 * not in the repo: a media type such as "application/json".
 */
package com.didichuxing.foundation.net;

public final class MimeType {

    private final String value;

    private MimeType(String value) {
        this.value = value;
    }

    public static MimeType parse(String value) {
        return new MimeType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
