/*
 * Checks the HTTP surface of the service, which the base class starts once for the whole class on
 * port 8080: health endpoints, redirects of framework paths to their /q form, the OpenAPI document
 * in two formats, and the CORS preflight answer.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class ApplicationImplTest extends ServiceTestBase {

    @Test
    void healthEndpointsReportUp() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well" }) {
            HttpResponse<String> response = get(path);
            assertEquals(200, response.statusCode(), path);
            JsonNode health = new ObjectMapper().readTree(response.body());
            assertEquals("UP", health.get("status").asText(), path);
            // Each health response must report UP and also list zero checks.
            assertEquals(0, health.get("checks").size(), path);
        }
    }

    @Test
    void frameworkPathsRedirectUnderQ() throws Exception {
        for (String path : new String[] { "/health", "/health/live", "/health/ready", "/health/group", "/health/well", "/openapi" }) {
            HttpResponse<String> response = get(path);
            assertEquals(301, response.statusCode(), path);
            // For example, /health/live must answer 301 with Location /q/health/live, and /openapi
            // must point to /q/openapi.
            assertEquals("/q" + path, response.headers().firstValue("Location").orElseThrow(), path);
        }
    }

    @Test
    void openApiDocumentIsServedAsYamlAndJson() throws Exception {
        HttpResponse<String> yaml = get("/q/openapi");
        assertEquals(200, yaml.statusCode());
        // Using startsWith rather than equals lets the Content-Type carry a parameter such as a
        // charset.
        assertTrue(yaml.headers().firstValue("Content-Type").orElseThrow().startsWith("application/yaml"));
        assertTrue(yaml.body().contains("/executions/decisions/{executionId}/structuredInputs:"));

        // The same document is requested as JSON with format=json and checked for a GET operation
        // on the structured inputs path.
        HttpResponse<String> json = get("/q/openapi?format=json");
        assertEquals(200, json.statusCode());
        JsonNode document = new ObjectMapper().readTree(json.body());
        assertTrue(document.get("paths").get("/executions/decisions/{executionId}/structuredInputs").has("get"));
    }

    @Test
    void corsPreflightIsAnswered() throws Exception {
        HttpResponse<String> response = send(request("/executions/decisions/exec-1/structuredInputs")
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.org")
                .header("Access-Control-Request-Method", "GET"));
        // The preflight must succeed even though no execution exec-1 is stored, and the answer
        // must echo the request's origin and allow GET.
        assertEquals(200, response.statusCode());
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElseThrow());
        assertEquals("GET", response.headers().firstValue("Access-Control-Allow-Methods").orElseThrow());
    }
}
