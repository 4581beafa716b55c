/*
 * Stores each model event as a DMNModelWithMetadata built from the event's name, namespace and
 * definition, with no checks.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

import org.kie.kogito.tracing.decision.event.model.ModelEvent;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;

/**
 * Consumer of the "model-events" channel: stores each DMN model.
 */
public class ModelEventConsumer extends BaseEventConsumer<ModelEvent> {

    protected ModelEventConsumer() {
    }

    public ModelEventConsumer(TrustyService service, ObjectMapper mapper) {
        super(service, mapper);
    }

    @Override
    protected TypeReference<ModelEvent> getEventType() {
        // The anonymous subclass carries ModelEvent as the target type for the mapper.
        return new TypeReference<>() {
        };
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, ModelEvent event) {
        // Nothing is caught here; an exception from storeModel reaches handleMessage, which logs
        // it and still acknowledges the message.
        service.storeModel(new DMNModelWithMetadata(event.getName(), event.getNamespace(), event.getDefinition()));
    }
}
