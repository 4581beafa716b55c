/*
 * Holds the outcome of explaining one execution: its id, a status text and the saliency scores,
 * each set once in the constructor.
 */
package org.kie.kogito.trusty.storage.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A stored explainability result: for each output of the execution, the score of each input.
 */
public class ExplainabilityResult {
    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("status")
    private String status;

    /**
     * The outer key is an output name and the inner key an input name; for example, {Approved:
     * {Age: 0.7, Name: 0.1}} gives Age a score of 0.7 for the output Approved.
     */
    @JsonProperty("saliencies")
    private Map<String, Map<String, Double>> saliencies;

    public ExplainabilityResult(String executionId, String status, Map<String, Map<String, Double>> saliencies) {
        this.executionId = executionId;
        this.status = status;
        this.saliencies = saliencies;
    }

    public String getExecutionId() {
        return this.executionId;
    }

    public String getStatus() {
        return this.status;
    }

    public Map<String, Map<String, Double>> getSaliencies() {
        return this.saliencies;
    }
}
