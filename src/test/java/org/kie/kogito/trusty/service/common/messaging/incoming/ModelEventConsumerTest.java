/*
 * Publishes one model event and checks the name, namespace and definition of the stored model.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.arc.Arc;
import io.quarkus.runner.ServiceTestBase;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

class ModelEventConsumerTest extends ServiceTestBase {

    @Test
    void modelIsStoredUnderItsNamespaceAndName() {
        // The definition is escaped twice in the Java text, once for Java and once for JSON, so
        // the stored value is <definitions name="loan"/>.
        publish(ModelEventConsumer.class, "ModelEvent",
                "{\"name\":\"loan\",\"namespace\":\"https://example.org/dmn/loan\",\"definition\":\"<definitions name=\\\"loan\\\"/>\"}");

        // The expected storage key is the namespace, a colon, then the name, so the model named
        // loan sits under namespace:loan.
        DMNModelWithMetadata model = Arc.container().instance(TrustyStorageService.class).get().getModelStorage().get("https://example.org/dmn/loan:loan");
        assertEquals("loan", model.getName());
        assertEquals("https://example.org/dmn/loan", model.getNamespace());
        assertEquals("<definitions name=\"loan\"/>", model.getDefinition());
    }
}
