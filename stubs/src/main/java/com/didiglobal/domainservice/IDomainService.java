/*
 * Stand-in for IDomainService of the maker's domain SDK (com.didiglobal.domainservice), which is
 * not in the repo: gives the host to use for a domain name.
 */
package com.didiglobal.domainservice;

public interface IDomainService {
    String getHost(String domain);
}
