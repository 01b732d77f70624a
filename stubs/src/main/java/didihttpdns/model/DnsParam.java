/*
 * Stand-in for DnsParam of the maker's HttpDNS library (didihttpdns), which is not in the repo:
 * the HttpDNS service host and the host lists the app sets.
 */
package didihttpdns.model;

import java.util.List;

public class DnsParam {
    public String host;
    public List<String> ip;
    public List<String> port;
}
