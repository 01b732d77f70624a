/*
 * Stand-in for Response of the maker's HTTP client (didihttp), which is not in the repo: the
 * answer to a request, with its status code.
 */
package didihttp;

public class Response {
    private final Request request;
    private final int code;

    public Response(Request request, int code) {
        this.request = request;
        this.code = code;
    }

    public Request request() {
        return request;
    }

    public int code() {
        return code;
    }
}
