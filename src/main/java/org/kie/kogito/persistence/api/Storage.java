package org.kie.kogito.persistence.api;

/**
 * Key-value store of one kind of record.
 */
public interface Storage<K, V> {

    /**
     * Stores the value under the key, replacing any value already there.
     */
    V put(K key, V value);

    /**
     * Returns the value stored under the key, or null when there is none.
     */
    V get(K key);
}
