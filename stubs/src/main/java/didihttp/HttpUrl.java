/*
 * Stand-in for HttpUrl of the maker's HTTP client (didihttp), which is not in the repo.
 * chengjimxylmexph() is the name the app calls the java.net.URL getter by.
 */
package didihttp;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrl {

    private final String url;

    public HttpUrl(String url) {
        this.url = url;
    }

    public URL chengjimxylmexph() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
