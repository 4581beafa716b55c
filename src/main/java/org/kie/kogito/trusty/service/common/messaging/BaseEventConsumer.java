/*
 * Turns each channel message into a typed event in two steps: handleMessage parses the payload
 * text as a JSON CloudEvent, then handleCloudEvent reads the event's data into E, using the type
 * from getEventType, and passes both to internalHandleCloudEvent. A subclass supplies only those
 * two abstract methods. A failure at either step is logged, and the message is still acknowledged.
 */
package org.kie.kogito.trusty.service.common.messaging;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;
import io.cloudevents.jackson.JsonFormat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletionStage;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes the messages of one channel: each payload is a CloudEvent in JSON whose data is an event of
 * type E.
 */
public abstract class BaseEventConsumer<E> {

    private static final Logger LOG = LoggerFactory.getLogger(BaseEventConsumer.class);
    private static final JsonFormat JSON_FORMAT = new JsonFormat();

    /**
     * These stay null when the object is built through the no-argument constructor; only the
     * two-argument constructor sets service and mapper.
     */
    protected TrustyService service;
    protected ObjectMapper mapper;

    protected BaseEventConsumer() {
    }

    public BaseEventConsumer(TrustyService service, ObjectMapper mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    /**
     * Every message is acknowledged; one that cannot be handled is logged and dropped.
     */
    public CompletionStage<Void> handleMessage(Message<String> message) {
        // A RuntimeException thrown by internalHandleCloudEvent also lands in this catch, so a
        // store failure is logged with the raw payload.
        try {
            handleCloudEvent(JSON_FORMAT.deserialize(message.getPayload().getBytes(StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            LOG.error("Message cannot be handled and is dropped: {}", message.getPayload(), e);
        }
        return message.ack();
    }

    protected void handleCloudEvent(CloudEvent cloudEvent) {
        E payload;
        try {
            // For an event with no data, getData() returns null, and the NullPointerException is
            // caught below, so such an event is dropped here.
            payload = mapper.readValue(cloudEvent.getData().toBytes(), getEventType());
        } catch (IOException | RuntimeException e) {
            LOG.error("Data of CloudEvent {} cannot be read and is dropped", cloudEvent.getId(), e);
            return;
        }
        internalHandleCloudEvent(cloudEvent, payload);
    }

    protected abstract TypeReference<E> getEventType();

    protected abstract void internalHandleCloudEvent(CloudEvent cloudEvent, E payload);
}
