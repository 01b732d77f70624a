/*
 * Creates DomainServiceImpl, the only IDomainService provider, for ServiceRegistry; call passes
 * through to create, which returns a new instance each time.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class DomainServiceFactory implements Callable<com.didiglobal.domainservice.DomainServiceImpl> {
    @Override
    public com.didiglobal.domainservice.DomainServiceImpl call() throws Exception {
        return create();
    }

    public com.didiglobal.domainservice.DomainServiceImpl create() throws Exception {
        return new com.didiglobal.domainservice.DomainServiceImpl();
    }
}
