/*
 * Stand-in for HttpDns of the maker's HttpDNS library (didihttpdns), which is not in the repo: it
 * keeps what init is given; names are resolved by the system DNS.
 */
package didihttpdns;

import didihttpdns.model.DnsParam;

public final class HttpDns {

    /** The default resolving mode. */
    public static final int DEFAULT = 0;

    private static final HttpDns INSTANCE = new HttpDns();

    private String appKey;
    private DnsParam param;
    private int mode;
    private Object interceptor;

    public static HttpDns getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, DnsParam param, int mode, Object interceptor) {
        this.appKey = appKey;
        this.param = param;
        this.mode = mode;
        this.interceptor = interceptor;
    }
}
