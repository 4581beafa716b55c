/*
 * Stands in for the TraceEventConsumer bean: every call fetches the application-scoped instance
 * through the context taken in the constructor and is passed on to that instance. The proxy itself
 * is built through the no-argument constructor, so its inherited service and mapper are null. If
 * bean is null, each method falls back to the inherited code, run on the proxy.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.core.type.TypeReference;

import io.cloudevents.CloudEvent;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.Reflections;

import java.util.concurrent.CompletionStage;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.tracing.decision.event.trace.TraceEvent;

public class TraceEventConsumer_ClientProxy extends org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer implements ClientProxy {

  private final TraceEventConsumer_Bean bean;

  private final InjectableContext context;

  public TraceEventConsumer_ClientProxy(TraceEventConsumer_Bean bean) {
    this.bean = bean;
    // The active context for the bean's scope is fetched only here, so that scope must be active
    // when the proxy is created.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  private org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer arc$delegate() {
    return ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  @Override
  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public void handleCloudEvent(CloudEvent cloudEvent) {
    if (bean != null) {
      org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer instance = this.arc$delegate();
      // Call the delegate's handleCloudEvent through reflection
      Reflections.invokeMethod(org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer.class, "handleCloudEvent", new Class<?>[]{CloudEvent.class}, instance, new Object[]{cloudEvent});
    } else {
      super.handleCloudEvent(cloudEvent);
    }
  }

  @Override
  public TypeReference<org.kie.kogito.tracing.decision.event.trace.TraceEvent> getEventType() {
    if (bean != null) {
      return this.arc$delegate().getEventType();
    } else {
      return super.getEventType();
    }
  }

  @Override
  public String toString() {
    if (bean != null) {
      // The delegate's text is returned, so logging the proxy shows the real instance.
      return this.arc$delegate().toString();
    } else {
      return super.toString();
    }
  }

  @Override
  public CompletionStage<Void> handleMessage(Message<String> message) {
    if (bean != null) {
      // On this path the delegate's handleMessage calls the delegate's own handleCloudEvent, so
      // the reflective override above is not involved.
      return this.arc$delegate().handleMessage(message);
    } else {
      return super.handleMessage(message);
    }
  }

  @Override
  public void internalHandleCloudEvent(CloudEvent cloudEvent, TraceEvent consumed) {
    if (bean != null) {
      this.arc$delegate().internalHandleCloudEvent(cloudEvent, consumed);
    } else {
      super.internalHandleCloudEvent(cloudEvent, consumed);
    }
  }

}
