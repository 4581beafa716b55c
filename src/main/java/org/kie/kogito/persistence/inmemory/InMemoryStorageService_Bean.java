package org.kie.kogito.persistence.inmemory;

import io.quarkus.runner.SingletonBean;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.persistence.api.StorageService;

/**
 * Bean descriptor of the in-memory storage service, injected where a StorageService is asked for.
 */
public class InMemoryStorageService_Bean extends SingletonBean<InMemoryStorageService> {

    public InMemoryStorageService_Bean() {
        // Registered under both its own class and StorageService, so injection points of either
        // type resolve to it.
        super(InMemoryStorageService.class, InMemoryStorageService.class, StorageService.class);
    }

    @Override
    public InMemoryStorageService create(CreationalContext<InMemoryStorageService> creationalContext) {
        // The singleton context calls this once.
        return new InMemoryStorageService();
    }
}
