/*
 * Configures Vert.x through one VertxRecorder, passing it the Supplier stored under proxykey32,
 * two new empty HashMaps, NORMAL launch mode and the ShutdownContext. It then calls forceStart on
 * the same recorder with that key's Supplier and stores the result under proxykey81 for later
 * steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] returnAddress) {
        // Both maps start empty, and each is held in two slots; the copies in slots 2 and 4 are
        // the ones configureVertx receives.
        returnAddress[1] = new HashMap();
        returnAddress[2] = returnAddress[1];
        returnAddress[3] = new HashMap();
        returnAddress[4] = returnAddress[3];
        returnAddress[0] = new VertxRecorder();
        Object value = startupContext.getValue("proxykey32");
        Object value2 = returnAddress[2];
        Object value4 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object value5 = returnAddress[4];
        ((VertxRecorder)returnAddress[0]).configureVertx((Supplier) value, (Map) value2, LaunchMode.NORMAL, (ShutdownContext) value4, (Map) value5);
        value = startupContext.getValue("proxykey32");
        // proxykey32 is read again from the context instead of reusing the earlier local, and the
        // result of forceStart is published under proxykey81.
        startupContext.putValue("proxykey81", ((VertxRecorder)returnAddress[0]).forceStart((Supplier) value));
    }
}
