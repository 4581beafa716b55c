/*
 * Registers ExplainabilityRequestProducer with the Quarkus ArC container as an application-scoped
 * bean. It reports the bean's types, scope and class, makes new instances through create, and
 * gives callers one shared client proxy through get. The proxy is built on first request and finds
 * the real instance in the active context on each call. Equality and hashing depend only on a
 * fixed identifier string, so any InjectableBean that reports the same identifier counts as equal.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Objects;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ExplainabilityRequestProducer_Bean implements InjectableBean, Supplier {
    /**
     * Bean types, filled once in the constructor and wrapped as unmodifiable so that callers of
     * getTypes cannot change them.
     */
    private final Set types;

    /**
     * Volatile, so a proxy written by one thread is visible to the others.
     */
    private volatile ExplainabilityRequestProducer_ClientProxy proxy;

    /**
     * Reads the field once into a local so the null check and the return see the same value. If
     * two threads arrive together, each can build a proxy, and the later write replaces the
     * earlier one.
     */
    private ExplainabilityRequestProducer_ClientProxy proxy() {
        ExplainabilityRequestProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new ExplainabilityRequestProducer_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public ExplainabilityRequestProducer_Bean() {
        try {
            // Each type is loaded and initialised through the thread's context class loader. Any
            // failure, such as a missing class, goes to the catch below.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet hashSet = new HashSet<>();
            hashSet.add(Class.forName("java.lang.Object", true, classLoader));
            hashSet.add(Class.forName("org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer", true, classLoader));
            this.types = Collections.unmodifiableSet(hashSet);
        } catch (Throwable throwable) {
            // Passes the Throwable on unchanged, checked ones included, without declaring or
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public String getIdentifier() {
        return "5f7226188a0ab485cf6c7173e969c9ecff5f85f3";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ExplainabilityRequestProducer create(CreationalContext creationalContext) {
        return new ExplainabilityRequestProducer();
    }

    @Override
    public ExplainabilityRequestProducer get(CreationalContext creationalContext) {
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
        return ExplainabilityRequestProducer.class;
    }

    @Override
    public boolean equals(Object target) {
        if (!Objects.referenceEquals(this, target)) {
            if (target != null) {
                return (target instanceof InjectableBean) ? "5f7226188a0ab485cf6c7173e969c9ecff5f85f3".equals(((InjectableBean) target).getIdentifier()) : false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return "5f7226188a0ab485cf6c7173e969c9ecff5f85f3".hashCode();
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed while any
     * Throwable still propagates. The return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
