/*
 * Stand-in for DomainServiceImpl of the maker's domain SDK (com.didiglobal.domainservice), which is
 * not in the repo: it switches no domains, so each domain is its own host.
 */
package com.didiglobal.domainservice;

public class DomainServiceImpl implements IDomainService {
    @Override
    public String getHost(String domain) {
        return domain;
    }
}
