package org.kie.kogito.persistence.inmemory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.api.StorageService;

/**
 * The service's storage: every named storage is a map held in memory, so records live as long as
 * the process.
 */
public class InMemoryStorageService implements StorageService {

    private final Map<String, Storage<String, ?>> storages = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <V> Storage<String, V> getCache(String name, Class<V> type) {
        // computeIfAbsent is atomic, so concurrent first calls for one name get the same storage.
        // The type is not checked: one name asked with two types yields the same map.
        return (Storage<String, V>) storages.computeIfAbsent(name, key -> new InMemoryStorage<>());
    }

    private static class InMemoryStorage<V> implements Storage<String, V> {

        private final Map<String, V> values = new ConcurrentHashMap<>();

        @Override
        public V put(String key, V value) {
            // Returns the replaced value, or null. ConcurrentHashMap throws NullPointerException
            // for a null key or value.
            return values.put(key, value);
        }

        @Override
        public V get(String key) {
            return values.get(key);
        }
    }
}
