/*
 * Stores an explainability result only when a decision with the same execution id is already
 * stored; otherwise it logs a warning and discards the result. The stored record keeps the id,
 * status and saliencies of the incoming DTO.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

import org.kie.kogito.explainability.api.ExplainabilityResultDto;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Consumer of the "explainability-results" channel: stores the result of each known execution.
 */
public class ExplainabilityResultConsumer extends BaseEventConsumer<ExplainabilityResultDto> {

    private static final Logger LOG = LoggerFactory.getLogger(ExplainabilityResultConsumer.class);

    protected ExplainabilityResultConsumer() {
    }

    public ExplainabilityResultConsumer(TrustyService service, ObjectMapper mapper) {
        super(service, mapper);
    }

    @Override
    protected TypeReference<ExplainabilityResultDto> getEventType() {
        // The anonymous subclass keeps ExplainabilityResultDto as its type argument, and that is
        // how the mapper in handleCloudEvent learns the target type.
        return new TypeReference<>() {
        };
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, ExplainabilityResultDto result) {
        String executionId = result.getExecutionId();
        // A result that arrives before its trace is not kept: with no stored decision for exec-1
        // yet, a result for exec-1 is logged and lost.
        if (getDecisionById(executionId) == null) {
            LOG.warn("Explainability result for unknown execution {} is not stored", executionId);
            return;
        }
        service.storeExplainabilityResult(executionId, new ExplainabilityResult(executionId, result.getStatus(), result.getSaliencies()));
    }

    /**
     * Because it is protected and not final, a subclass can override it to change only the
     * existence check.
     */
    protected Decision getDecisionById(String executionId) {
        return service.getDecisionById(executionId);
    }
}
