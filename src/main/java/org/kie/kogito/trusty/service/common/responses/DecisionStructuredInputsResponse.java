/*
 * Response body holding a collection of typed input variables, which Jackson writes and reads
 * under the key "inputs".
 */
package org.kie.kogito.trusty.service.common.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

import org.kie.kogito.trusty.storage.api.model.TypedVariable;

public class DecisionStructuredInputsResponse {
    @JsonProperty("inputs")
    private Collection<TypedVariable> inputs;

    /**
     * No-arg constructor for Jackson, which fills the annotated field directly.
     */
    private DecisionStructuredInputsResponse() {
    }

    public DecisionStructuredInputsResponse(Collection<TypedVariable> inputs) {
        // Keeps the given collection reference without copying it. Null is accepted.
        this.inputs = inputs;
    }

    public Collection<TypedVariable> getInputs() {
        return this.inputs;
    }
}
