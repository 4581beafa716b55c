/*
 * Publishes trace events and checks what follows from them: the structured inputs served over
 * HTTP, the single explainability request emitted for a stored trace, the dropping of unreadable
 * messages, and 404 answers for unknown executions and paths.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.runner.ServiceTestBase;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.subscription.Cancellable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

class TraceEventConsumerTest extends ServiceTestBase {

    private static final String INPUTS = "[{\"name\":\"Age\",\"type\":\"number\",\"value\":30},{\"name\":\"Name\",\"type\":\"string\",\"value\":\"Ann\"}]";
    private static final String OUTPUTS = "[{\"name\":\"Approved\",\"type\":\"boolean\",\"value\":true}]";

    private static void trace(String executionId, String inputs) {
        // The inputs text is spliced in as raw JSON, so callers pass the text of a JSON array, not
        // a quoted string.
        publish(TraceEventConsumer.class, "TraceEvent", "{\"executionId\":\"" + executionId + "\",\"inputs\":" + inputs + ",\"outputs\":" + OUTPUTS + "}");
    }

    @Test
    void tracedDecisionServesItsStructuredInputs() throws Exception {
        trace("exec-1", INPUTS);
        trace("exec-2", "[{\"name\":\"Income\",\"type\":\"number\",\"value\":1000.5}]");

        // Comparing the whole body text means field order and number form must survive storage: 30
        // stays 30, and 1000.5 stays 1000.5.
        assertEquals("{\"inputs\":" + INPUTS + "}", get("/executions/decisions/exec-1/structuredInputs").body());
        assertEquals("{\"inputs\":[{\"name\":\"Income\",\"type\":\"number\",\"value\":1000.5}]}", get("/executions/decisions/exec-2/structuredInputs").body());
    }

    @Test
    void storedTraceEmitsOneExplainabilityRequest() throws Exception {
        // A CopyOnWriteArrayList is used because items may be added from a different thread than
        // the one that reads the list.
        List<String> emitted = new CopyOnWriteArrayList<>();
        // The subscription must exist before the trace is published, since the broadcast processor
        // gives each item only to subscribers present when it is emitted.
        Cancellable subscription = Multi.createFrom().publisher(Arc.container().instance(ExplainabilityRequestProducer.class).get().getEventPublisher())
                .subscribe().with(emitted::add);
        try {
            trace("exec-3", INPUTS);
        } finally {
            subscription.cancel();
        }

        // Exactly one item is expected as soon as publish returns, so the request must be emitted
        // before the trace message is acknowledged.
        assertEquals(1, emitted.size());
        ObjectMapper mapper = new ObjectMapper();
        JsonNode event = mapper.readTree(emitted.get(0));
        assertEquals("1.0", event.get("specversion").asText());
        assertEquals(mapper.readTree("{\"executionId\":\"exec-3\",\"inputs\":" + INPUTS + ",\"outputs\":" + OUTPUTS + "}"), event.get("data"));
    }

    @Test
    void payloadThatIsNoReadableCloudEventIsAcknowledgedAndDropped() throws Exception {
        TraceEventConsumer consumer = Arc.container().instance(TraceEventConsumer.class).get();
        // This payload is not JSON at all, so parsing fails in handleMessage; join still returns
        // because the message is acknowledged anyway.
        consumer.handleMessage(Message.of("not a cloud event")).toCompletableFuture().join();
        // This is a valid CloudEvent with no data, which handleCloudEvent drops when it tries to
        // read the data.
        consumer.handleMessage(Message.of("{\"specversion\":\"1.0\",\"id\":\"e-9\",\"source\":\"/test\",\"type\":\"TraceEvent\"}")).toCompletableFuture().join();
        // Here executionId is an array, and the test expects the event to be dropped, leaving
        // nothing stored under exec-4.
        publish(TraceEventConsumer.class, "TraceEvent", "{\"executionId\":[\"exec-4\"]}");

        assertNull(Arc.container().instance(TrustyStorageService.class).get().getDecisionsStorage().get("exec-4"));
        // A 200 from health after these messages shows the service kept running.
        assertEquals(200, get("/q/health").statusCode());
    }

    @Test
    void unknownExecutionAndOtherPathsAnswerNotFound() throws Exception {
        // Both an unknown execution id and a path without the structuredInputs suffix must answer
        // 404.
        assertEquals(404, get("/executions/decisions/unknown/structuredInputs").statusCode());
        assertEquals(404, get("/executions/decisions/unknown").statusCode());
    }
}
