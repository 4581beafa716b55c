/*
 * Publishes explainability results through the consumer bean and reads them back from the result
 * storage, with and without a stored decision for the execution.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.quarkus.arc.Arc;
import io.quarkus.runner.ServiceTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

class ExplainabilityResultConsumerTest extends ServiceTestBase {

    private static final String SALIENCIES = "{\"Approved\":{\"Age\":0.7,\"Name\":0.1}}";

    private static void result(String executionId) {
        publish(ExplainabilityResultConsumer.class, "ExplainabilityResult",
                "{\"executionId\":\"" + executionId + "\",\"status\":\"SUCCEEDED\",\"saliencies\":" + SALIENCIES + "}");
    }

    private static ExplainabilityResult stored(String executionId) {
        return Arc.container().instance(TrustyStorageService.class).get().getExplainabilityResultStorage().get(executionId);
    }

    @Test
    void resultOfKnownExecutionIsStored() {
        // The trace is published first because the consumer keeps a result only when a decision
        // for its execution id already exists.
        publish(TraceEventConsumer.class, "TraceEvent", "{\"executionId\":\"exec-1\",\"inputs\":[],\"outputs\":[]}");
        result("exec-1");

        ExplainabilityResult result = stored("exec-1");
        assertEquals("exec-1", result.getExecutionId());
        assertEquals("SUCCEEDED", result.getStatus());
        // The JSON numbers 0.7 and 0.1 are read as Double values, so the nested maps compare equal
        // to Map.of with double literals.
        assertEquals(Map.of("Approved", Map.of("Age", 0.7, "Name", 0.1)), result.getSaliencies());
    }

    @Test
    void resultOfUnknownExecutionIsNotStored() {
        // No trace is ever published for unknown, so the result must be discarded and the storage
        // lookup must return null.
        result("unknown");

        assertNull(stored("unknown"));
    }
}
