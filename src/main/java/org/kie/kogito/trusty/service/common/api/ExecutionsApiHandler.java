package org.kie.kogito.trusty.service.common.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpMethod;
import io.vertx.ext.web.RoutingContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.responses.DecisionStructuredInputsResponse;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Application handler of the service's HTTP API: GET /executions/decisions/{executionId}/structuredInputs
 * answers the stored decision's inputs, or 404 for an unknown execution. Other requests go on to the
 * next route.
 */
public class ExecutionsApiHandler implements Handler<RoutingContext> {

    /**
     * matches() must cover the whole path, and the id is one non-empty segment without a slash.
     * For example, "/executions/decisions/abc-1/structuredInputs" gives the id "abc-1", while
     * "/executions/decisions/a/b/structuredInputs" does not match.
     */
    private static final Pattern STRUCTURED_INPUTS = Pattern.compile("/executions/decisions/([^/]+)/structuredInputs");

    private final TrustyService trustyService;
    private final ObjectMapper mapper;

    public ExecutionsApiHandler(TrustyService trustyService, ObjectMapper mapper) {
        this.trustyService = trustyService;
        this.mapper = mapper;
    }

    @Override
    public void handle(RoutingContext event) {
        // Matched against the path as Vert.x normalised it, not the raw request path.
        Matcher matcher = STRUCTURED_INPUTS.matcher(event.normalisedPath());
        // A matching path with any method other than GET is also passed to the next route.
        if (event.request().method() != HttpMethod.GET || !matcher.matches()) {
            event.next();
            return;
        }
        Decision decision = trustyService.getDecisionById(matcher.group(1));
        if (decision == null) {
            // The 404 response is sent with an empty body.
            event.response().setStatusCode(404).end();
            return;
        }
        try {
            // The body is a JSON DecisionStructuredInputsResponse holding the stored decision's
            // inputs.
            event.response().putHeader("Content-Type", "application/json")
                    .end(mapper.writeValueAsString(new DecisionStructuredInputsResponse(decision.getInputs())));
        } catch (JsonProcessingException e) {
            // A serialization failure goes to the router's failure handling instead of sending a
            // partial response.
            event.fail(e);
        }
    }
}
