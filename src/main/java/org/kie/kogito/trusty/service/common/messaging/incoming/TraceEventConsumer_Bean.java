/*
 * Registers TraceEventConsumer with the ArC container as an application-scoped bean. The
 * constructor keeps two provider suppliers and builds the bean types used for injection matching.
 * create() pulls a TrustyService and an ObjectMapper from the suppliers and passes them to the
 * consumer's constructor. get(CreationalContext) returns a lazily made client proxy, and that
 * proxy fetches the real instance from the application context on use. A fixed identifier string
 * alone decides equality and the hash code.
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

public class TraceEventConsumer_Bean implements InjectableBean<org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer>,
    Supplier<Object> {

  /**
   * Unmodifiable after construction. It contains TraceEventConsumer, Object and BaseEventConsumer
   * parameterized with TraceEvent, so a request for any of these types can match this bean.
   */
  private final Set<java.lang.reflect.Type> types;

  /**
   * Volatile, so other threads see a completely constructed proxy once it has been assigned.
   */
  private volatile TraceEventConsumer_ClientProxy proxy;

  /**
   * Lazily creates the proxy the first time it is needed and then keeps returning that stored
   * proxy.
   */
  private TraceEventConsumer_ClientProxy proxy() {
    TraceEventConsumer_ClientProxy v = proxy;
    if (v == null) {
      v = new TraceEventConsumer_ClientProxy(this);
      proxy = v;
    }
    return v;
  }

  public TraceEventConsumer_Bean(Supplier<InjectableReferenceProvider> injectProviderSupplier1, Supplier<InjectableReferenceProvider> injectProviderSupplier2) {
    try  {
      // Loading goes through the thread context class loader with initialization enabled; a class
      // that cannot be loaded aborts construction with the original throwable.
      final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      this.injectProviderSupplier2 = injectProviderSupplier2;
      HashSet<java.lang.reflect.Type> types = new HashSet<>();
      types.add(Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer", true, classLoader));
      types.add(Class.forName("java.lang.Object", true, classLoader));
      types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer", true, classLoader), Class.forName("org.kie.kogito.tracing.decision.event.trace.TraceEvent", true, classLoader)));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getIdentifier() {
    return "a0c0f1303713ffd281f8a2d8a46c975c029b128d";
  }

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier1;

  private final Supplier<InjectableReferenceProvider> injectProviderSupplier2;

  /**
   * The two supplier results are cast in fixed order: the first provider's reference becomes the
   * TrustyService, the second's the ObjectMapper. Each is requested with a child of the incoming
   * creational context, so dependent objects are destroyed along with this bean's context.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer create(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer> creationalContext) {
    // Constructor injection
    Object arg0 = injectProviderSupplier1.get();
    arg0 = ((InjectableReferenceProvider)arg0).get(CreationalContextImpl.child((InjectableReferenceProvider)arg0, creationalContext));
    Object arg1 = injectProviderSupplier2.get();
    arg1 = ((InjectableReferenceProvider)arg1).get(CreationalContextImpl.child((InjectableReferenceProvider)arg1, creationalContext));
    return new TraceEventConsumer((org.kie.kogito.trusty.service.common.TrustyService)arg0, (com.fasterxml.jackson.databind.ObjectMapper)arg1);
  }

  public Object get() {
    return this;
  }

  /**
   * Always gives back the shared proxy, ignoring the creational context; callers never receive the
   * consumer instance directly.
   */
  public org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer get(CreationalContext<org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer> creationalContext) {
    return proxy();
  }

  public Set<java.lang.reflect.Type> getTypes() {
    return types;
  }

  public Class<? extends java.lang.annotation.Annotation> getScope() {
    return ApplicationScoped.class;
  }

  public Class<?> getBeanClass() {
    return org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer.class;
  }

  @Override
  public boolean equals(Object obj) {
    if (Objects.referenceEquals(this, obj)) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Any InjectableBean with an equal identifier is treated as the same bean; hashCode uses that
    // string too, which keeps equals and hashCode consistent.
    if (obj instanceof InjectableBean) {
      InjectableBean<?> other = (InjectableBean<?>) obj;
      return "a0c0f1303713ffd281f8a2d8a46c975c029b128d".equals(other.getIdentifier());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return "a0c0f1303713ffd281f8a2d8a46c975c029b128d".hashCode();
  }

  /**
   * Rethrows any throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
