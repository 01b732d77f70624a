/*
 * Stand-in for DnsInput of the maker's Carrot network SDK (com.didiglobal.carrot.dns), which is not
 * in the repo: the HttpDNS settings the app gives Carrot.
 */
package com.didiglobal.carrot.dns;

import java.util.List;

public interface DnsInput {
    String getUid();

    boolean openHttpDns();

    List<String> getBlackHosts();

    String getUrl();

    List<String> getPreHosts();
}
