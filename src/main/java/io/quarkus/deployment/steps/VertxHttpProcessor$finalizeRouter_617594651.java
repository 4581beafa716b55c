/*
 * Completes HTTP router setup at startup through one VertxHttpRecorder, and relies on the routers
 * that the initializeRouter step stores under proxykey97 and proxykey98, so that step must already
 * have run on the same StartupContext. It first creates a graceful-shutdown handler and stores it
 * under proxykey110, then passes both routers and the path "/q/" to mountFrameworkRouter. Next it
 * builds three prioritised filters. Finally it hands those filters, several configuration objects
 * and other context values to finalizeRouter, and returnAddress keeps each intermediate object in
 * a fixed slot so that later statements can read it back by index.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter_617594651() {
    }

    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Thirteen slots are needed: 0 holds the recorder, 1 to 6 the three filters, 7 and 8 the
        // filter list, and 9 to 12 the configuration objects and an empty Optional.
        deploy_0(startupContext, new Object[13]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] returnAddress) {
        returnAddress[0] = new VertxHttpRecorder();
        final VertxHttpRecorder recorder = (VertxHttpRecorder) returnAddress[0];
        // The handler is stored before it is used, and it is read back by key below as the
        // GracefulShutdownFilter argument of finalizeRouter.
        startupContext.putValue("proxykey110", recorder.createGracefulShutdownHandler());
        Object value = startupContext.getValue("proxykey97");
        Object value2 = startupContext.getValue("proxykey98");
        recorder.mountFrameworkRouter((RuntimeValue) value, (RuntimeValue) value2, "/q/");
        returnAddress[7] = new ArrayList();
        // Each filter pairs a handler from the context with a fixed priority: proxykey24 gets 300,
        // proxykey53 gets 200 and proxykey56 gets 100, and they go into the list in that
        // descending order.
        returnAddress[1] = new Filters.SimpleFilter();
        Filters.SimpleFilter filter = (Filters.SimpleFilter) returnAddress[1];
        value = startupContext.getValue("proxykey24");
        filter.setHandler((Handler) value);
        filter.setPriority(300);
        returnAddress[2] = filter;
        returnAddress[3] = new Filters.SimpleFilter();
        filter = (Filters.SimpleFilter) returnAddress[3];
        value = startupContext.getValue("proxykey53");
        filter.setHandler((Handler) value);
        filter.setPriority(200);
        returnAddress[4] = filter;
        returnAddress[5] = new Filters.SimpleFilter();
        filter = (Filters.SimpleFilter) returnAddress[5];
        value = startupContext.getValue("proxykey56");
        filter.setHandler((Handler) value);
        filter.setPriority(100);
        returnAddress[6] = filter;
        // The list created in slot 7 is filled only after all three filters are configured, and it
        // is then kept again in slot 8, which is the slot finalizeRouter receives.
        final List filters = (List) returnAddress[7];
        filters.add(returnAddress[2]);
        filters.add(returnAddress[4]);
        filters.add(returnAddress[6]);
        returnAddress[8] = filters;
        returnAddress[9] = Config.LiveReloadConfig;
        // An empty Optional is passed as the sixth argument of finalizeRouter.
        returnAddress[10] = Optional.empty();
        returnAddress[11] = Config.HttpConfiguration_2;
        returnAddress[12] = Config.ShutdownConfig;
        value = startupContext.getValue("proxykey85");
        value2 = startupContext.getValue("proxykey90");
        Object value3 = returnAddress[8];
        Object value4 = startupContext.getValue("proxykey32");
        Object value5 = returnAddress[9];
        Object value6 = returnAddress[10];
        Object value7 = startupContext.getValue("proxykey97");
        Object value9 = returnAddress[11];
        Object value10 = startupContext.getValue("proxykey110");
        Object value11 = returnAddress[12];
        Object value12 = startupContext.getValue("proxykey35");
        // The remaining arguments are fixed: the root path "/", NORMAL launch mode, false and null
        // for two further parameters, and the Executor stored under proxykey35.
        recorder.finalizeRouter((BeanContainer) value, (Consumer) value2, (List) value3, (Supplier) value4, (LiveReloadConfig) value5, (Optional) value6, (RuntimeValue) value7, "/", LaunchMode.NORMAL, false, null, (HttpConfiguration) value9, (GracefulShutdownFilter) value10, (ShutdownConfig) value11, (Executor) value12);
    }
}
