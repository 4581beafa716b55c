/*
 * Builds one descriptor per bean and passes those same descriptor objects into the constructors of
 * the descriptors that inject them, so the dependencies are wired by object reference. The
 * container then receives every descriptor as its bean list. The other lists and the map it
 * receives are empty.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.jackson.runtime.ObjectMapperProducer_ProducerMethod_objectMapper_Bean;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService_Bean;
import io.smallrye.health.SmallRyeHealthReporter_Bean;

import java.util.List;
import java.util.Map;

import org.kie.kogito.persistence.inmemory.InMemoryStorageService_Bean;
import org.kie.kogito.trusty.service.common.TrustyServiceImpl_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_Bean;
import org.kie.kogito.trusty.storage.common.TrustyStorageServiceImpl_Bean;

/**
 * Registers every bean of the service with the container; each bean is handed the descriptors of
 * the beans it injects.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    @SuppressWarnings("unchecked")
    public Components getComponents() {
        // Descriptors are created in dependency order because each constructor takes the
        // descriptors it injects. For example, the descriptor at the next line needs this one, and
        // TrustyServiceImpl_Bean needs both of the ones before it.
        InMemoryStorageService_Bean storageService = new InMemoryStorageService_Bean();
        TrustyStorageServiceImpl_Bean trustyStorageService = new TrustyStorageServiceImpl_Bean(storageService);
        ExplainabilityRequestProducer_Bean explainabilityRequestProducer = new ExplainabilityRequestProducer_Bean();
        // Passed as the two suppliers of TrustyServiceImpl_Bean. SingletonBean.get() returns the
        // descriptor itself, so each supplier yields the descriptor of the storage service or of
        // the request producer.
        TrustyServiceImpl_Bean trustyService = new TrustyServiceImpl_Bean(trustyStorageService, explainabilityRequestProducer);
        ObjectMapperProducer_ProducerMethod_objectMapper_Bean objectMapper = new ObjectMapperProducer_ProducerMethod_objectMapper_Bean();
        // The three consumers share the TrustyServiceImpl descriptor and the ObjectMapper
        // descriptor instead of getting new ones, so they resolve to the same singletons. List.of
        // throws if any element is null.
        List<InjectableBean<?>> beans = List.of(storageService, trustyStorageService, explainabilityRequestProducer, trustyService, objectMapper,
                new TraceEventConsumer_Bean(trustyService, objectMapper),
                new ModelEventConsumer_Bean(trustyService, objectMapper),
                new ExplainabilityResultConsumer_Bean(trustyService, objectMapper),
                new SmallRyeHealthReporter_Bean(),
                new OpenApiDocumentService_Bean());
        // The container uses exactly these descriptors. Any bean left out of the list cannot be
        // looked up, as the calls to container.instance in ApplicationImpl do.
        return new Components(beans, List.of(), List.of(), Map.of());
    }
}
