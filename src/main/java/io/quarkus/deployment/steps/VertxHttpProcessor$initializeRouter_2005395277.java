package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Startup task that creates the main and framework routers and registers the OpenAPI, health and
 * catch-all routes on them.
 */
public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    public VertxHttpProcessor$initializeRouter_2005395277() {
    }

    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, new Object[27]);
    }

    /**
     * Slots 0 to 26 hold the recorder, routes and handlers; route objects in slots 2, 4, 8, 12, 16
     * and 20 are reused later for the redirect routes.
     */
    public void deploy_0(final StartupContext startupContext, final Object[] returnAddress) {
        returnAddress[0] = new VertxHttpRecorder();
        Object value = startupContext.getValue("proxykey32");
        final Object recorder = returnAddress[0];
        // initializeRouter is called twice with the same supplier, giving two separate routers:
        // "proxykey97" is used as the main router and "proxykey98" as the framework router mounted
        // under "/q/".
        startupContext.putValue("proxykey97", ((VertxHttpRecorder)recorder).initializeRouter((Supplier) value));
        value = startupContext.getValue("proxykey32");
        startupContext.putValue("proxykey98", ((VertxHttpRecorder)recorder).initializeRouter((Supplier) value));
        returnAddress[1] = new BasicRoute();
        Object basicRoute = returnAddress[1];
        value = "/openapi";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[2] = basicRoute;
        // OpenAPI and health routes go on the framework router, so their paths are relative to
        // "/q/", e.g. "/health" is served at "/q/health".
        value = startupContext.getValue("proxykey98");
        Object value2 = returnAddress[2];
        Object openApiHandler = startupContext.getValue("proxykey39");
        Object value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) openApiHandler, (HandlerType) value3);
        returnAddress[3] = new BasicRoute();
        basicRoute = returnAddress[3];
        value = "/health";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[4] = basicRoute;
        // Each health handler is created once here and stored twice, so the second slot refers to
        // the same instance.
        returnAddress[5] = new SmallRyeHealthHandler();
        returnAddress[6] = returnAddress[5];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[4];
        Object smallRyeHealthHandler = returnAddress[6];
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, (HandlerType) value3);
        returnAddress[7] = new BasicRoute();
        basicRoute = returnAddress[7];
        value = "/health/live";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[8] = basicRoute;
        returnAddress[9] = new SmallRyeLivenessHandler();
        returnAddress[10] = returnAddress[9];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[8];
        smallRyeHealthHandler = returnAddress[10];
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, (HandlerType) value3);
        returnAddress[11] = new BasicRoute();
        basicRoute = returnAddress[11];
        value = "/health/ready";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[12] = basicRoute;
        returnAddress[13] = new SmallRyeReadinessHandler();
        returnAddress[14] = returnAddress[13];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[12];
        smallRyeHealthHandler = returnAddress[14];
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, (HandlerType) value3);
        returnAddress[15] = new BasicRoute();
        basicRoute = returnAddress[15];
        value = "/health/group";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[16] = basicRoute;
        returnAddress[17] = new SmallRyeHealthGroupHandler();
        returnAddress[18] = returnAddress[17];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[16];
        smallRyeHealthHandler = returnAddress[18];
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, (HandlerType) value3);
        returnAddress[19] = new BasicRoute();
        basicRoute = returnAddress[19];
        value = "/health/well";
        ((BasicRoute)basicRoute).setPath((String) value);
        returnAddress[20] = basicRoute;
        returnAddress[21] = new SmallRyeWellnessHandler();
        returnAddress[22] = returnAddress[21];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[20];
        smallRyeHealthHandler = returnAddress[22];
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, (HandlerType) value3);
        returnAddress[23] = new BasicRoute();
        basicRoute = returnAddress[23];
        value = "/";
        ((BasicRoute)basicRoute).setPath((String) value);
        value = 10001;
        ((BasicRoute)basicRoute).setOrder((int) (Integer) value);
        returnAddress[24] = basicRoute;
        value = startupContext.getValue("proxykey97");
        value2 = returnAddress[24];
        Object value4 = startupContext.getValue("proxykey95");
        Object value5 = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) value4, (HandlerType) value5);
        returnAddress[25] = new BasicRoute();
        basicRoute = returnAddress[25];
        value = "/*";
        ((BasicRoute)basicRoute).setPath((String) value);
        value = 10001;
        ((BasicRoute)basicRoute).setOrder((int) (Integer) value);
        returnAddress[26] = basicRoute;
        value = startupContext.getValue("proxykey97");
        value2 = returnAddress[26];
        value4 = startupContext.getValue("proxykey95");
        value5 = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) value2, (Handler) value4, (HandlerType) value5);
        ((VertxHttpRecorder)recorder).setNonApplicationRedirectHandler("/q/", "/");
        startupContext.putValue("proxykey100", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        value2 = startupContext.getValue("proxykey100");
        value3 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[2], (Handler) value2, (HandlerType) value3);
        startupContext.putValue("proxykey101", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object value6 = startupContext.getValue("proxykey101");
        value5 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[4], (Handler) value6, (HandlerType) value5);
        startupContext.putValue("proxykey102", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object livenessNonApplicationRoute = startupContext.getValue("proxykey102");
        value6 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[8], (Handler) livenessNonApplicationRoute, (HandlerType) value6);
        startupContext.putValue("proxykey103", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object readinessNonApplicationRoute = startupContext.getValue("proxykey103");
        value6 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[12], (Handler) readinessNonApplicationRoute, (HandlerType) value6);
        startupContext.putValue("proxykey105", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object groupNonApplicationRoute = startupContext.getValue("proxykey105");
        value6 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[16], (Handler) groupNonApplicationRoute, (HandlerType) value6);
        startupContext.putValue("proxykey106", ((VertxHttpRecorder)recorder).getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object wellNonApplicationRoute = startupContext.getValue("proxykey106");
        value6 = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)recorder).addRoute((RuntimeValue) value, (Function) returnAddress[20], (Handler) wellNonApplicationRoute, (HandlerType) value6);
    }
}
