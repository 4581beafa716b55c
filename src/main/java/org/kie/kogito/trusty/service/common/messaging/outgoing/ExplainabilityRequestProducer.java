/*
 * Wraps each explainability request DTO in a version 1.0 CloudEvent with a fresh random id, a
 * fixed source and the type ExplainabilityRequest, writes the whole event as JSON text, and pushes
 * that text into a broadcast processor. Readers get the stream through getEventPublisher. A
 * BroadcastProcessor hands each item only to the subscribers present when it is emitted, so later
 * subscribers do not get earlier items.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;
import io.cloudevents.core.builder.CloudEventBuilder;
import io.cloudevents.jackson.JsonFormat;
import io.smallrye.mutiny.operators.multi.processors.BroadcastProcessor;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.kie.kogito.explainability.api.ExplainabilityRequestDto;
import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Emits each explainability request as a CloudEvent in JSON to the subscribers of its publisher.
 */
public class ExplainabilityRequestProducer {

    private static final Logger LOG = LoggerFactory.getLogger(ExplainabilityRequestProducer.class);
    private static final URI SOURCE = URI.create("/executions/decisions");
    private static final JsonFormat JSON_FORMAT = new JsonFormat();

    /**
     * The request data is written by a default ObjectMapper owned by this class, not by one passed
     * in.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    private final BroadcastProcessor<String> eventSubject = BroadcastProcessor.create();

    public void sendEvent(ExplainabilityRequestDto explainabilityRequestDto) {
        try {
            CloudEvent event = CloudEventBuilder.v1()
                    .withId(UUID.randomUUID().toString())
                    .withSource(SOURCE)
                    .withType("ExplainabilityRequest")
                    .withData("application/json", mapper.writeValueAsBytes(explainabilityRequestDto))
                    .build();
            eventSubject.onNext(new String(JSON_FORMAT.serialize(event), StandardCharsets.UTF_8));
        } catch (JsonProcessingException e) {
            LOG.error("Explainability request cannot be written and is not sent", e);
        }
    }

    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }
}
