package org.kie.kogito.persistence.api;

/**
 * Hands out the named storages of the service.
 */
public interface StorageService {

    /**
     * Returns the storage of that name, the same one on every call.
     */
    <V> Storage<String, V> getCache(String name, Class<V> type);
}
