/*
 * Holds a DMN model's name, namespace and definition text, set once in the constructor and read
 * back through getters; the JSON property names match the field names.
 */
package org.kie.kogito.trusty.storage.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A stored DMN model: its name and namespace, with the model's definition.
 */
public class DMNModelWithMetadata {
    @JsonProperty("name")
    private String name;

    @JsonProperty("namespace")
    private String namespace;

    @JsonProperty("definition")
    private String definition;

    /**
     * The values are kept as given, null included, with no checks.
     */
    public DMNModelWithMetadata(String name, String namespace, String definition) {
        this.name = name;
        this.namespace = namespace;
        this.definition = definition;
    }

    public String getName() {
        return this.name;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getDefinition() {
        return this.definition;
    }
}
