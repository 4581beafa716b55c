/*
 * Stores each trace event as a Decision under its execution id, built from the event's id, inputs
 * and outputs.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

import org.kie.kogito.tracing.decision.event.trace.TraceEvent;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Consumer of the "trace-events" channel: stores each traced execution as a decision.
 */
public class TraceEventConsumer extends BaseEventConsumer<TraceEvent> {

    protected TraceEventConsumer() {
    }

    public TraceEventConsumer(TrustyService service, ObjectMapper mapper) {
        super(service, mapper);
    }

    @Override
    protected TypeReference<TraceEvent> getEventType() {
        return new TypeReference<>() {
        };
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, TraceEvent event) {
        // The execution id is used both as the key and inside the Decision. A null id or a failing
        // store is not handled here; any exception is logged by handleMessage.
        service.storeDecision(event.getExecutionId(), new Decision(event.getExecutionId(), event.getInputs(), event.getOutputs()));
    }
}
