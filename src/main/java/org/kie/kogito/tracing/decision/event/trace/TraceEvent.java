/*
 * Jackson fills the private fields by their JsonProperty names.
 */
package org.kie.kogito.tracing.decision.event.trace;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.kie.kogito.trusty.storage.api.model.TypedVariable;

/**
 * Data of a trace CloudEvent: one decision execution with its inputs and outputs.
 */
public class TraceEvent {
    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("inputs")
    private List<TypedVariable> inputs;

    @JsonProperty("outputs")
    private List<TypedVariable> outputs;

    /**
     * Used only by Jackson to create the object before setting its fields.
     */
    private TraceEvent() {
    }

    public String getExecutionId() {
        return this.executionId;
    }

    public List<TypedVariable> getInputs() {
        return this.inputs;
    }

    public List<TypedVariable> getOutputs() {
        return this.outputs;
    }
}
