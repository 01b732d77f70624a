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

    /** Types are equal when their type/subtype are, whatever their parameters. */
    @Override
    public boolean equals(Object other) {
        return other instanceof MimeType && base().equalsIgnoreCase(((MimeType) other).base());
    }

    @Override
    public int hashCode() {
        return base().toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    private String base() {
        int at = value.indexOf(';');
        return (at < 0 ? value : value.substring(0, at)).trim();
    }
}
