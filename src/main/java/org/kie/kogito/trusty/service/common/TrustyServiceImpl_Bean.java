/*
 * Creates TrustyServiceImpl by constructor injection. Each supplier yields a reference provider,
 * and the provider's get returns the instance to inject. For example, the supplier given by
 * Default_ComponentsProvider is the storage descriptor itself, because SingletonBean.get() returns
 * this. Its get(ctx) then returns that bean's singleton from the singleton context.
 */
package org.kie.kogito.trusty.service.common;

import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runner.SingletonBean;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

/**
 * Bean descriptor of TrustyServiceImpl; its constructor takes the storage service, then the
 * explainability request producer.
 */
public class TrustyServiceImpl_Bean extends SingletonBean<TrustyServiceImpl> {
    /**
     * Yields the provider of the first constructor argument, the TrustyStorageService.
     */
    private final Supplier<InjectableReferenceProvider> injectProviderSupplier1;
    /**
     * Yields the provider of the second constructor argument, the ExplainabilityRequestProducer.
     */
    private final Supplier<InjectableReferenceProvider> injectProviderSupplier2;

    public TrustyServiceImpl_Bean(Supplier<InjectableReferenceProvider> injectProviderSupplier1, Supplier<InjectableReferenceProvider> injectProviderSupplier2) {
        super(TrustyServiceImpl.class, TrustyServiceImpl.class, TrustyService.class);
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
    }

    @Override
    public TrustyServiceImpl create(CreationalContext<TrustyServiceImpl> creationalContext) {
        // Constructor injection
        InjectableReferenceProvider provider1 = injectProviderSupplier1.get();
        // A child context of this bean's context ties any dependent objects created for the
        // argument to this bean's creation.
        Object arg0 = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        InjectableReferenceProvider provider2 = injectProviderSupplier2.get();
        Object arg1 = provider2.get(CreationalContextImpl.child(provider2, creationalContext));
        // The cast order follows the supplier order. Swapping the suppliers would throw
        // ClassCastException here.
        return new TrustyServiceImpl((TrustyStorageService) arg0, (ExplainabilityRequestProducer) arg1);
    }
}
