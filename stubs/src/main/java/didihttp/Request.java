/*
 * Stand-in for Request of the maker's HTTP client (didihttp), which is not in the repo: a request's
 * URL. chengjimxylmexph() is the name the app calls the URL getter by.
 */
package didihttp;

public class Request {

    private final HttpUrl url;

    public Request(String url) {
        this.url = new HttpUrl(url);
    }

    public HttpUrl chengjimxylmexph() {
        return url;
    }
}
