/*
 * Stand-in for HttpDnsSupport of the maker's HttpDNS library (didihttpdns), which is not in the
 * repo: the hook that gives HttpDNS requests their interceptor.
 */
package didihttpdns;

import didihttp.Interceptor;
import didihttp.Request;

public final class HttpDnsSupport {
    private HttpDnsSupport() {
    }

    public interface InterceptorGetter {
        Interceptor getInterceptor(Request request);
    }
}
