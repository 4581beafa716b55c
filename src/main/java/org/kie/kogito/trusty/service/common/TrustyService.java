package org.kie.kogito.trusty.service.common;

import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;

/**
 * What the service does with the decisions, models and explainability results it receives.
 */
public interface TrustyService {

    /**
     * Stores the decision, then requests its explanation.
     */
    void storeDecision(String executionId, Decision decision);

    /**
     * Returns the decision of that execution, or null when none is stored.
     */
    Decision getDecisionById(String executionId);

    /**
     * Stores the model under its namespace and name.
     */
    void storeModel(DMNModelWithMetadata model);

    /**
     * Stores the result under the execution id, replacing any earlier one.
     */
    void storeExplainabilityResult(String executionId, ExplainabilityResult result);
}
