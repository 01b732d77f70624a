/*
 * Stand-in for Interceptor of the maker's HTTP client (didihttp), which is not in the repo: a step
 * that may change a request on its way and hands it on down the chain.
 */
package didihttp;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
