package io.quarkus.runner;

import io.quarkus.arc.Arc;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;

/**
 * Starts the service as its main does, through ApplicationImpl, before the tests of a class and
 * stops it after them.
 */
public abstract class ServiceTestBase {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static ApplicationImpl application;

    /**
     * Static, so one service serves every test of a class, and stored data carries over between
     * its tests.
     */
    @BeforeAll
    static void startService() {
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stopService() {
        application.stop();
    }

    protected static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    protected static HttpRequest.Builder request(String path) {
        // startService sets no port, so the service listens on the default 8080.
        return HttpRequest.newBuilder(URI.create("http://localhost:8080" + path));
    }

    protected static HttpResponse<String> get(String path) throws Exception {
        return send(request(path));
    }

    /**
     * Hands a CloudEvent in JSON, with the given type and data, to the consumer bean of the
     * container, as its channel does.
     */
    protected static void publish(Class<? extends BaseEventConsumer<?>> consumer, String type, String data) {
        // data is put into the JSON unquoted, so it must itself be valid JSON. The event id is the
        // type plus the hash of data, so equal data gives equal ids.
        Arc.container().instance(consumer).get().handleMessage(Message.of("{\"specversion\":\"1.0\",\"id\":\"" + type + "-" + data.hashCode()
                + "\",\"source\":\"/test\",\"type\":\"" + type + "\",\"datacontenttype\":\"application/json\",\"data\":" + data + "}"))
                .toCompletableFuture().join();
    }
}
