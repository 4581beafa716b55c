/*
 * Holds the execution id of a decision together with its input and output variables, all set once
 * in the constructor; the JSON property names match the fields.
 */
package org.kie.kogito.trusty.storage.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * A stored decision: the execution that made it, with its inputs and outputs.
 */
public class Decision {
    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("inputs")
    private Collection<TypedVariable> inputs;

    @JsonProperty("outputs")
    private Collection<TypedVariable> outputs;

    public Decision(String executionId, Collection<TypedVariable> inputs, Collection<TypedVariable> outputs) {
        this.executionId = executionId;
        // The collections are stored by reference, so a caller that changes them afterwards also
        // changes this Decision's inputs and outputs.
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public String getExecutionId() {
        return this.executionId;
    }

    public Collection<TypedVariable> getInputs() {
        return this.inputs;
    }

    public Collection<TypedVariable> getOutputs() {
        return this.outputs;
    }
}
