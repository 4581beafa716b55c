/*
 * Registers ModelEventConsumer with the ArC container as an application-scoped bean. The
 * constructor stores two provider suppliers and records the bean types that injection points are
 * matched against. create() resolves a TrustyService and an ObjectMapper through those suppliers
 * and constructs the consumer with them. get(CreationalContext) returns a lazily built client
 * proxy rather than the consumer itself, and the proxy obtains the instance from the application
 * context. Equality and hashing depend only on a fixed identifier string.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Objects;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ModelEventConsumer_Bean implements InjectableBean<org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer>,
    Supplier<Object> {

  /**
   * Unmodifiable once built. It holds ModelEventConsumer, Object and BaseEventConsumer
   * parameterized with ModelEvent; being a set, the order of insertion below has no effect.
   */
  private final Set<java.lang.reflect.Type> types;

  /**
   * Volatile, so a proxy assigned on one thread is seen fully built by other threads.
   */
  private volatile ModelEventConsumer_ClientProxy proxy;

  /**
   * Creates the proxy on the first call, stores it, and returns the stored one from then on.
   */
  private ModelEventConsumer_ClientProxy proxy() {
    ModelEventConsumer_ClientProxy v = proxy;
    if (v == null) {
      v = new ModelEventConsumer_ClientProxy(this);
      proxy = v;
    }
    return v;
  }

  public ModelEventConsumer_Bean(Supplier<InjectableReferenceProvider> injectProviderSupplier1, Supplier<InjectableReferenceProvider> injectProviderSupplier2) {
    try  {
      // Classes are loaded and initialized through the thread context class loader; any failure is
      // caught and rethrown unchecked by sneakyThrow.
      final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      this.injectProviderSupplier2 = injectProviderSupplier2;
      HashSet<java.lang.reflect.Type> types = new HashSet<>();
      types.add(Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer", true, classLoader));
      types.add(Class.forName("java.lang.Object", true, classLoader));
      types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer", true, classLoader), Class.forName("org.kie.kogito.tracing.decision.event.model.ModelEvent", true, classLoader)));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getIdentifier() {
    return "87bc26cca917bdd58e7cd0c6d2287f576076307b";
  }

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier1;

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier2;

  /**
   * The first supplier's provider must give the TrustyService and the second the ObjectMapper,
   * matching the constructor's parameter order, or the casts throw. Each reference is obtained
   * under a child creational context, so its dependents belong to this bean's context.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer create(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer> creationalContext) {
    // Constructor injection
    Object arg0 = injectProviderSupplier1.get();
    arg0 = ((InjectableReferenceProvider)arg0).get(CreationalContextImpl.child((InjectableReferenceProvider)arg0, creationalContext));
    Object arg1 = injectProviderSupplier2.get();
    arg1 = ((InjectableReferenceProvider)arg1).get(CreationalContextImpl.child((InjectableReferenceProvider)arg1, creationalContext));
    return new ModelEventConsumer((org.kie.kogito.trusty.service.common.TrustyService)arg0, (com.fasterxml.jackson.databind.ObjectMapper)arg1);
  }

  public Object get() {
    return this;
  }

  /**
   * Returns the cached proxy for every call and does not use the creational context; the consumer
   * instance is resolved only through the proxy.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer get(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer> creationalContext) {
    return proxy();
  }

  public Set<java.lang.reflect.Type> getTypes() {
    return types;
  }

  public Class<? extends java.lang.annotation.Annotation> getScope() {
    return ApplicationScoped.class;
  }

  public Class<?> getBeanClass() {
    return org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer.class;
  }

  @Override
  public boolean equals(Object obj) {
    if (Objects.referenceEquals(this, obj)) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Two beans are equal when their identifiers match, whatever their classes; hashCode hashes
    // the same string so equal beans share a hash.
    if (obj instanceof InjectableBean) {
      InjectableBean<?> other = (InjectableBean<?>) obj;
      return "87bc26cca917bdd58e7cd0c6d2287f576076307b".equals(other.getIdentifier());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return "87bc26cca917bdd58e7cd0c6d2287f576076307b".hashCode();
  }

  /**
   * Rethrows any throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
