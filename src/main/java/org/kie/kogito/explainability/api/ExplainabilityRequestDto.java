package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

import org.kie.kogito.trusty.storage.api.model.TypedVariable;

/**
 * Data of an outgoing explainability request: the execution to explain, with its inputs and
 * outputs.
 */
public class ExplainabilityRequestDto {
    /**
     * Jackson reads these annotated fields directly, because the class has no getters.
     */
    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("inputs")
    private Collection<TypedVariable> inputs;

    @JsonProperty("outputs")
    private Collection<TypedVariable> outputs;

    /**
     * The collections are stored as given, so they are the same collections the Decision holds.
     */
    public ExplainabilityRequestDto(String executionId, Collection<TypedVariable> inputs, Collection<TypedVariable> outputs) {
        this.executionId = executionId;
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
