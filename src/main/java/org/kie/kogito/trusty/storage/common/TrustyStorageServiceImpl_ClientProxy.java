/*
 * Client proxy for the application-scoped TrustyStorageServiceImpl. Each storage getter looks up
 * the real instance in the context captured at construction and returns that instance's decision,
 * model or explainability-result storage. When bean is null, each getter runs the superclass code
 * on the proxy object itself.
 */
package org.kie.kogito.trusty.storage.common;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;

public class TrustyStorageServiceImpl_ClientProxy extends TrustyStorageServiceImpl implements ClientProxy {
    private final TrustyStorageServiceImpl_Bean bean;
    private final InjectableContext context;

    public TrustyStorageServiceImpl_ClientProxy(TrustyStorageServiceImpl_Bean provider) {
        this.bean = provider;
        // The context is fetched once for the bean's scope, so it must already be active when the
        // proxy is built.
        this.context = Arc.container().getActiveContext(provider.getScope());
    }

    private TrustyStorageServiceImpl delegate() {
        // Looked up on every call, so the proxy keeps no instance and no storage reference of its
        // own.
        return (TrustyStorageServiceImpl)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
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
    public Storage<String, ExplainabilityResult> getExplainabilityResultStorage() {
        // Each getter forwards when a bean is present and otherwise falls back to the superclass.
        return this.bean != null ? this.delegate().getExplainabilityResultStorage() : super.getExplainabilityResultStorage();
    }

    @Override
    public String toString() {
        if (this.bean != null) {
            return this.delegate().toString();
        }
        return super.toString();
    }

    @Override
    public Storage<String, Decision> getDecisionsStorage() {
        return this.bean != null ? this.delegate().getDecisionsStorage() : super.getDecisionsStorage();
    }

    @Override
    public Storage<String, DMNModelWithMetadata> getModelStorage() {
        return this.bean != null ? this.delegate().getModelStorage() : super.getModelStorage();
    }
}
