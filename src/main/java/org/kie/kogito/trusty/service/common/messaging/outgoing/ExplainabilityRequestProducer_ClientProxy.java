/*
 * Client proxy for the application-scoped ExplainabilityRequestProducer. It extends that class so
 * it can be injected wherever that type is expected. Each overridden method looks up the real
 * instance in the context captured at construction and forwards the call to it. When bean is null,
 * calls fall through to the superclass code running on the proxy object itself.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.ExplainabilityRequestDto;
import org.reactivestreams.Publisher;

public class ExplainabilityRequestProducer_ClientProxy extends ExplainabilityRequestProducer implements ClientProxy {
    private final ExplainabilityRequestProducer_Bean bean;
    private final InjectableContext context;

    public ExplainabilityRequestProducer_ClientProxy(ExplainabilityRequestProducer_Bean provider) {
        this.bean = provider;
        // The context is looked up once, so the application context must already be active when
        // the proxy is built.
        this.context = Arc.container().getActiveContext(provider.getScope());
    }

    private ExplainabilityRequestProducer delegate() {
        // Called on every forwarded method, so the proxy holds no instance of its own and always
        // reaches the context's current one.
        return (ExplainabilityRequestProducer)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return this.delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return this.bean;
    }

    @Override
    public void sendEvent(ExplainabilityRequestDto explainabilityRequestDto) {
        // A null bean means no delegate can be resolved, so the superclass implementation runs
        // instead.
        if (this.bean != null) {
            this.delegate().sendEvent(explainabilityRequestDto);
        } else {
            super.sendEvent(explainabilityRequestDto);
        }
    }

    @Override
    public String toString() {
        if (this.bean != null) {
            // toString also forwards, so the text describes the real instance, not the proxy.
            return this.delegate().toString();
        }
        return super.toString();
    }

    @Override
    public Publisher<String> getEventPublisher() {
        if (this.bean != null) {
            return this.delegate().getEventPublisher();
        }
        return super.getEventPublisher();
    }
}
