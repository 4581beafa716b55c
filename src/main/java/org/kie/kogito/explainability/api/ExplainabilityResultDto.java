package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Data of an explainability result CloudEvent: for each output of the execution, the score of each
 * input.
 */
public class ExplainabilityResultDto {
    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("status")
    private String status;

    /**
     * Output name to input name to score, e.g. {"approved": {"age": 0.7, "income": -0.2}}.
     */
    @JsonProperty("saliencies")
    private Map<String, Map<String, Double>> saliencies;

    /**
     * Only Jackson creates instances, filling the annotated fields.
     */
    private ExplainabilityResultDto() {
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
