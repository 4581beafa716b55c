/*
 * Starts the HTTP server with one call to VertxHttpRecorder.startServer. The call receives the
 * Supplier stored under proxykey32, the ShutdownContext, the build-time and runtime HTTP
 * configuration, NORMAL launch mode, two boolean flags, the Supplier stored under proxykey37 and a
 * final string argument. Any throwable from the call is rethrown unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    public VertxHttpProcessor$openSocket_2064782366() {
    }

    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] returnAddress) {
        try {
            // Slots 1 and 2 hold the two configuration objects, and slot 0 holds the recorder.
            returnAddress[1] = Config.HttpBuildTimeConfig;
            returnAddress[2] = Config.HttpConfiguration_2;
            returnAddress[0] = new VertxHttpRecorder();
            Object vertxSupplier = startupContext.getValue("proxykey32");
            // The ShutdownContext is looked up with its class name as the key, not with a
            // proxykey.
            Object value = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = returnAddress[1];
            Object value2 = returnAddress[2];
            Object value6 = startupContext.getValue("proxykey37");
            ((VertxHttpRecorder)returnAddress[0]).startServer((Supplier) vertxSupplier, (ShutdownContext) value, (HttpBuildTimeConfig) buildTimeConfig, (HttpConfiguration) value2, LaunchMode.NORMAL, false, true, (Supplier) value6, "");
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end in a throw to satisfy Java's flow rules.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass through undeclared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked at runtime,
        // so the original throwable propagates with its own type.
        throw (T) thrown;
    }
}
