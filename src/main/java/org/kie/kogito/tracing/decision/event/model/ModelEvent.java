package org.kie.kogito.tracing.decision.event.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data of a model CloudEvent: a DMN model's name, namespace and definition.
 */
public class ModelEvent {
    @JsonProperty("name")
    private String name;

    @JsonProperty("namespace")
    private String namespace;

    @JsonProperty("definition")
    private String definition;

    /**
     * Only Jackson creates instances; a field is null when its property is absent from the JSON.
     */
    private ModelEvent() {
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
