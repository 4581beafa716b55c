/*
 * Starts the application directly on port 9090, checks that health answers 200, then stops it and
 * checks that the port no longer accepts requests.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class ApplicationLifecycleTest {

    @Test
    void startsOnTheConfiguredPortAndStops() throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        HttpRequest health = HttpRequest.newBuilder(URI.create("http://localhost:9090/q/health")).build();
        ApplicationImpl application = new ApplicationImpl();
        // The port property is set after construction but before start, so the test relies on
        // start being the step that reads it.
        System.setProperty("quarkus.http.port", "9090");
        try {
            application.start(new String[0]);
            assertEquals(200, client.send(health, HttpResponse.BodyHandlers.ofString()).statusCode());
        } finally {
            System.clearProperty("quarkus.http.port");
            application.stop();
        }
        // After stop, sending the same request must fail with an IOException because nothing is
        // listening.
        assertThrows(IOException.class, () -> client.send(health, HttpResponse.BodyHandlers.ofString()));
    }
}
