package io.quarkus.runner;

import io.vertx.core.Handler;
import io.vertx.ext.web.RoutingContext;

/**
 * Stand-in for the sign-in service: used as both the authentication filter and the authorization
 * filter, it admits every request unchanged. No sign-in service is rebuilt here.
 */
public class SignInStandIn implements Handler<RoutingContext> {

    @Override
    public void handle(RoutingContext event) {
        event.next();
    }
}
