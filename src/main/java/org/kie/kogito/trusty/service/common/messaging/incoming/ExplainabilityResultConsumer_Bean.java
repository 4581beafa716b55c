/*
 * Registers ExplainabilityResultConsumer with the ArC container as an application-scoped bean. The
 * constructor stores two provider suppliers and builds the set of bean types used to match
 * injection points. create() later draws a TrustyService and an ObjectMapper from those suppliers
 * to build the real consumer. get(CreationalContext) hands out a lazily built client proxy instead
 * of that instance, and the proxy asks the application context for the instance on each call.
 * Equality and hashing rest only on a fixed identifier string.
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

public class ExplainabilityResultConsumer_Bean implements InjectableBean<org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer>,
    Supplier<Object> {

  /**
   * Set once in the constructor and unmodifiable afterwards. It holds the consumer class,
   * BaseEventConsumer parameterized with ExplainabilityResultDto, and Object, so an injection
   * point of any of these three types can resolve to this bean.
   */
  private final Set<java.lang.reflect.Type> types;

  /**
   * Volatile, so a proxy built on one thread is fully visible to threads that read the field
   * later.
   */
  private volatile ExplainabilityResultConsumer_ClientProxy proxy;

  /**
   * Builds the proxy on the first call and caches it in the field; later calls return the cached
   * proxy.
   */
  private ExplainabilityResultConsumer_ClientProxy proxy() {
    ExplainabilityResultConsumer_ClientProxy v = proxy;
    if (v == null) {
      v = new ExplainabilityResultConsumer_ClientProxy(this);
      proxy = v;
    }
    return v;
  }

  public ExplainabilityResultConsumer_Bean(Supplier<InjectableReferenceProvider> injectProviderSupplier1, Supplier<InjectableReferenceProvider> injectProviderSupplier2) {
    try  {
      // Each class is loaded through the thread context class loader with initialization on. A
      // missing or failing class throws here, and the catch below rethrows it unchecked.
      final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      this.injectProviderSupplier2 = injectProviderSupplier2;
      HashSet<java.lang.reflect.Type> types = new HashSet<>();
      types.add(Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer", true, classLoader));
      types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer", true, classLoader), Class.forName("org.kie.kogito.explainability.api.ExplainabilityResultDto", true, classLoader)));
      types.add(Class.forName("java.lang.Object", true, classLoader));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getIdentifier() {
    return "2eba8be2a469bd1ca47d4e5dd55c93c0a5bc1d15";
  }

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier1;

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier2;

  /**
   * Each supplier yields a provider, and the reference is taken under a child of the given
   * creational context, so dependent objects made for it are tied to this bean's context. Order
   * matters: the first provider must yield the TrustyService and the second the ObjectMapper, or
   * the casts fail.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer create(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer> creationalContext) {
    // Constructor injection
    Object arg0 = injectProviderSupplier1.get();
    arg0 = ((InjectableReferenceProvider)arg0).get(CreationalContextImpl.child((InjectableReferenceProvider)arg0, creationalContext));
    Object arg1 = injectProviderSupplier2.get();
    arg1 = ((InjectableReferenceProvider)arg1).get(CreationalContextImpl.child((InjectableReferenceProvider)arg1, creationalContext));
    return new ExplainabilityResultConsumer((org.kie.kogito.trusty.service.common.TrustyService)arg0, (com.fasterxml.jackson.databind.ObjectMapper)arg1);
  }

  public Object get() {
    return this;
  }

  /**
   * Ignores the creational context and returns the same cached proxy every time; the real consumer
   * is looked up by the proxy when one of its methods runs.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer get(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer> creationalContext) {
    return proxy();
  }

  public Set<java.lang.reflect.Type> getTypes() {
    return types;
  }

  public Class<? extends java.lang.annotation.Annotation> getScope() {
    return ApplicationScoped.class;
  }

  public Class<?> getBeanClass() {
    return org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer.class;
  }

  @Override
  public boolean equals(Object obj) {
    if (Objects.referenceEquals(this, obj)) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Any InjectableBean that reports the same identifier counts as equal, even when it is a
    // different class; hashCode uses the same string, so the two stay consistent.
    if (obj instanceof InjectableBean) {
      InjectableBean<?> other = (InjectableBean<?>) obj;
      return "2eba8be2a469bd1ca47d4e5dd55c93c0a5bc1d15".equals(other.getIdentifier());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return "2eba8be2a469bd1ca47d4e5dd55c93c0a5bc1d15".hashCode();
  }

  /**
   * Rethrows any throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
