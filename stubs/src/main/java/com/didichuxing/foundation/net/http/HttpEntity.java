/*
 * Stand-in for HttpEntity of the maker's HTTP library (com.didichuxing.foundation.net.http), which
 * is not in the repo: the content of a request or response with its media type and charset.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface HttpEntity {

    MimeType contentType();

    InputStream content() throws IOException;

    /** The charset the media type names, or null. */
    default Charset charset() {
        MimeType type = contentType();
        String text = type == null ? "" : type.toString();
        int at = text.toLowerCase(java.util.Locale.ROOT).indexOf("charset=");
        return at < 0 ? null : Charset.forName(text.substring(at + 8).trim());
    }
}
