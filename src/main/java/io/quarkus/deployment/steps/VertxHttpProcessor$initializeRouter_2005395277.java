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

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    public VertxHttpProcessor$initializeRouter_2005395277() {
    }

    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // There are 27 slots: slot 0 holds the recorder, and each later route uses one slot for
        // its BasicRoute, with health routes also keeping their handler in two further slots.
        deploy_0(startupContext, new Object[27]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] returnAddress) {
        returnAddress[0] = new VertxHttpRecorder();
        Object value = startupContext.getValue("proxykey32");
        final VertxHttpRecorder recorder = (VertxHttpRecorder) returnAddress[0];
        // initializeRouter is called twice with the same Supplier, and each result is stored under
        // its own key so that later steps, such as finalizeRouter, can read it back.
        startupContext.putValue("proxykey97", recorder.initializeRouter((Supplier) value));
        value = startupContext.getValue("proxykey32");
        startupContext.putValue("proxykey98", recorder.initializeRouter((Supplier) value));
        returnAddress[1] = new BasicRoute();
        BasicRoute basicRoute = (BasicRoute) returnAddress[1];
        // Slot 2 keeps this route object so that the matching redirect route on the proxykey97
        // router can reuse it near the end.
        basicRoute.setPath("/openapi");
        returnAddress[2] = basicRoute;
        value = startupContext.getValue("proxykey98");
        Object value2 = returnAddress[2];
        Object openApiHandler = startupContext.getValue("proxykey39");
        // Every route on the proxykey98 router is registered as HandlerType.BLOCKING.
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) openApiHandler, HandlerType.BLOCKING);
        returnAddress[3] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[3];
        basicRoute.setPath("/health");
        returnAddress[4] = basicRoute;
        // Each health path gets a fresh handler instance, which is held in two slots; the second
        // slot is the one addRoute receives.
        returnAddress[5] = new SmallRyeHealthHandler();
        returnAddress[6] = returnAddress[5];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[4];
        Object smallRyeHealthHandler = returnAddress[6];
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, HandlerType.BLOCKING);
        returnAddress[7] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[7];
        basicRoute.setPath("/health/live");
        returnAddress[8] = basicRoute;
        returnAddress[9] = new SmallRyeLivenessHandler();
        returnAddress[10] = returnAddress[9];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[8];
        smallRyeHealthHandler = returnAddress[10];
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, HandlerType.BLOCKING);
        returnAddress[11] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[11];
        basicRoute.setPath("/health/ready");
        returnAddress[12] = basicRoute;
        returnAddress[13] = new SmallRyeReadinessHandler();
        returnAddress[14] = returnAddress[13];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[12];
        smallRyeHealthHandler = returnAddress[14];
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, HandlerType.BLOCKING);
        returnAddress[15] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[15];
        basicRoute.setPath("/health/group");
        returnAddress[16] = basicRoute;
        returnAddress[17] = new SmallRyeHealthGroupHandler();
        returnAddress[18] = returnAddress[17];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[16];
        smallRyeHealthHandler = returnAddress[18];
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, HandlerType.BLOCKING);
        returnAddress[19] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[19];
        basicRoute.setPath("/health/well");
        returnAddress[20] = basicRoute;
        returnAddress[21] = new SmallRyeWellnessHandler();
        returnAddress[22] = returnAddress[21];
        value = startupContext.getValue("proxykey98");
        value2 = returnAddress[20];
        smallRyeHealthHandler = returnAddress[22];
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) smallRyeHealthHandler, HandlerType.BLOCKING);
        returnAddress[23] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[23];
        basicRoute.setPath("/");
        // Order 10001 is set only on the two catch-all routes, and every other route keeps
        // whatever order a BasicRoute has without setOrder.
        basicRoute.setOrder(10001);
        returnAddress[24] = basicRoute;
        value = startupContext.getValue("proxykey97");
        value2 = returnAddress[24];
        Object value4 = startupContext.getValue("proxykey95");
        // The catch-all routes use HandlerType.NORMAL, unlike the BLOCKING routes registered above
        // and below.
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) value4, HandlerType.NORMAL);
        returnAddress[25] = new BasicRoute();
        basicRoute = (BasicRoute) returnAddress[25];
        basicRoute.setPath("/*");
        basicRoute.setOrder(10001);
        returnAddress[26] = basicRoute;
        value = startupContext.getValue("proxykey97");
        value2 = returnAddress[26];
        value4 = startupContext.getValue("proxykey95");
        recorder.addRoute((RuntimeValue) value, (Function) value2, (Handler) value4, HandlerType.NORMAL);
        // This call must come before every getNonApplicationRedirectHandler call below, since
        // those fetch the handler it configures with "/q/" and "/", the same prefix and root that
        // finalizeRouter uses.
        recorder.setNonApplicationRedirectHandler("/q/", "/");
        startupContext.putValue("proxykey100", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        value2 = startupContext.getValue("proxykey100");
        // The /openapi route object from slot 2 is registered a second time, now on the proxykey97
        // router with a redirect handler, so this path is present on both routers.
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[2], (Handler) value2, HandlerType.BLOCKING);
        // A redirect handler is fetched again for each path and stored under a new key (101, 102,
        // 103, 105, 106) before being registered; key 104 is not used in this method.
        startupContext.putValue("proxykey101", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object healthRedirectHandler = startupContext.getValue("proxykey101");
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[4], (Handler) healthRedirectHandler, HandlerType.BLOCKING);
        startupContext.putValue("proxykey102", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object livenessRedirectHandler = startupContext.getValue("proxykey102");
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[8], (Handler) livenessRedirectHandler, HandlerType.BLOCKING);
        startupContext.putValue("proxykey103", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object readinessRedirectHandler = startupContext.getValue("proxykey103");
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[12], (Handler) readinessRedirectHandler, HandlerType.BLOCKING);
        startupContext.putValue("proxykey105", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object groupRedirectHandler = startupContext.getValue("proxykey105");
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[16], (Handler) groupRedirectHandler, HandlerType.BLOCKING);
        startupContext.putValue("proxykey106", recorder.getNonApplicationRedirectHandler());
        value = startupContext.getValue("proxykey97");
        Object wellRedirectHandler = startupContext.getValue("proxykey106");
        // The last registration covers /health/well, which reuses the route in slot 20 on the
        // proxykey97 router.
        recorder.addRoute((RuntimeValue) value, (Function) returnAddress[20], (Handler) wellRedirectHandler, HandlerType.BLOCKING);
    }
}
