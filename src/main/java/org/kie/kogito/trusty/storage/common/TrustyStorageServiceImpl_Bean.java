/*
 * Registers TrustyStorageServiceImpl as an application-scoped bean under the types
 * TrustyStorageService, TrustyStorageServiceImpl and Object. create builds an instance and fills
 * its storageService field from a provider obtained through the supplier passed to the
 * constructor. A child creational context links that dependency's lifecycle to the new instance.
 * get gives out one lazily built client proxy. Equality and hashing depend only on a fixed
 * identifier string.
 */
package org.kie.kogito.trusty.storage.common;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Objects;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.persistence.api.StorageService;

public class TrustyStorageServiceImpl_Bean implements InjectableBean, Supplier {
    /**
     * Yields the reference provider for the StorageService dependency. It is called only inside
     * create, not during construction.
     */
    private final Supplier injectProviderSupplier;
    private final Set types;

    /**
     * Volatile, so a proxy published by one thread is seen by the others. Two racing threads may
     * each build one, and the later write wins.
     */
    private volatile TrustyStorageServiceImpl_ClientProxy proxy;

    private TrustyStorageServiceImpl_ClientProxy proxy() {
        TrustyStorageServiceImpl_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new TrustyStorageServiceImpl_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    /**
     * The supplier is stored before the types are loaded. A class-loading failure is rethrown
     * unchanged and aborts construction.
     */
    public TrustyStorageServiceImpl_Bean(Supplier supplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier = supplier;
            HashSet hashSet = new HashSet<>();
            hashSet.add(Class.forName("org.kie.kogito.trusty.storage.common.TrustyStorageService", true, classLoader));
            hashSet.add(Class.forName("java.lang.Object", true, classLoader));
            hashSet.add(Class.forName("org.kie.kogito.trusty.storage.common.TrustyStorageServiceImpl", true, classLoader));
            this.types = Collections.unmodifiableSet(hashSet);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public String getIdentifier() {
        return "9abd2c93f5687449e80ad13b6f550cfc6ad0beea";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public TrustyStorageServiceImpl create(CreationalContext creationalContext) {
        try {
            TrustyStorageServiceImpl trustyStorageServiceImpl = new TrustyStorageServiceImpl();
            try {
                // The supplier is called again on every create, so each new instance gets a
                // reference from the provider as it stands at that time.
                InjectableReferenceProvider injectableReferenceProvider = (InjectableReferenceProvider)this.injectProviderSupplier.get();
                // A child context records dependent objects made for the storage service under the
                // caller's context, so they can be destroyed along with this instance.
                CreationalContext creationalContext2 = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
                // Assigns the field directly, which relies on storageService being reachable from
                // this package.
                trustyStorageServiceImpl.storageService = (StorageService)injectableReferenceProvider.get(creationalContext2);
            } catch (RuntimeException runtimeException) {
                // Wraps only runtime failures, adding the injection point to the message. Checked
                // throwables skip this catch and go to the outer one.
                throw new RuntimeException("Error injecting org.kie.kogito.persistence.api.StorageService org.kie.kogito.trusty.storage.common.TrustyStorageServiceImpl.storageService", runtimeException);
            }
            return trustyStorageServiceImpl;
        } catch (Throwable throwable) {
            // Passes any failure on unchanged, including the wrapped injection error built above.
            throw rethrow(throwable);
        }
    }

    @Override
    public TrustyStorageServiceImpl get(CreationalContext creationalContext) {
        return proxy();
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return TrustyStorageServiceImpl.class;
    }

    @Override
    public boolean equals(Object target) {
        if (!Objects.referenceEquals(this, target)) {
            if (target != null) {
                return (target instanceof InjectableBean) ? "9abd2c93f5687449e80ad13b6f550cfc6ad0beea".equals(((InjectableBean)target).getIdentifier()) : false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return "9abd2c93f5687449e80ad13b6f550cfc6ad0beea".hashCode();
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable, checked ones included,
     * leaves without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
