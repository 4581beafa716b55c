/*
 * Starts the service in one fixed order. It reads the configuration, builds the bean container,
 * Vert.x, the executor and the HTTP handlers, and stores each result in the startup context under
 * the key a deploy step reads. It then runs the deploy steps and connects the three incoming
 * topics and the outgoing request topic to Kafka. Every resource registers a shutdown task with
 * the context's ShutdownContext. Closing the context, whether on a failed start or in doStop, runs
 * those tasks.
 */
package io.quarkus.runner;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter_617594651;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_2005395277;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.subscription.Cancellable;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Handler;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.errors.WakeupException;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.api.ExecutionsApiHandler;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer;
import org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;

/**
 * The service's application: puts every value that the startup steps read into the startup
 * context, runs the four steps in order, then connects the message channels to Kafka. Stopping it
 * closes the context, whose shutdown tasks close the channels, Vert.x, the container and the
 * executor.
 */
public class ApplicationImpl extends Application {

    /**
     * Used only to report explainability requests that Kafka did not accept.
     */
    private static final Logger LOG = Logger.getLogger(ApplicationImpl.class);
    /**
     * Serves as the application name, the Kafka consumer group of all three topics, and the name
     * in the startup, stop and failure messages.
     */
    private static final String NAME = "decision-audit-service";
    private static final String EXPLAINABILITY_REQUESTS_TOPIC = "explainability-requests";

    /**
     * Kept so doStop can close the same context, running the shutdown tasks registered during
     * start.
     */
    private StartupContext startupContext;

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted();
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        StartupContext context = new StartupContext();
        // Assigned before the try block so that doStop still finds the context.
        startupContext = context;
        try {
            // Must run first, because the Config fields read on the following lines stay null
            // until it has run.
            Config.readConfig();
            context.setCommandLineArguments(args);
            // Each shutdown task registered below is added to this ShutdownContext and runs when
            // the startup context closes.
            ShutdownContext shutdown = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            ArcRecorder arcRecorder = new ArcRecorder();
            // Initializes the container that Arc.container() returns later in this method.
            // getContainer receives the shutdown context so the container is shut down with it.
            context.putValue("proxykey85", arcRecorder.initBeanContainer(arcRecorder.getContainer(shutdown), List.of()));
            VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
            context.putValue("proxykey32", vertxRecorder.configureVertx(Config.VertxConfiguration, LaunchMode.NORMAL, shutdown, List.of()));
            context.putValue("proxykey37", vertxRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
            context.putValue("proxykey35", new ExecutorRecorder().setupRunTime(shutdown, Config.ThreadPoolConfig, LaunchMode.NORMAL));
            context.putValue("proxykey24", new CORSRecorder().corsHandler(Config.HttpConfiguration_2));
            context.putValue("proxykey53", new SignInStandIn());
            context.putValue("proxykey56", new SignInStandIn());
            context.putValue("proxykey39", new OpenApiRecorder().handler(Config.OpenApiRuntimeConfig));
            // Only valid after the container has been initialized a few lines above. The instances
            // below come from the descriptors that Default_ComponentsProvider registers.
            ArcContainer container = Arc.container();
            // Stored before the router deploy steps run, so they can read it under its key.
            context.putValue("proxykey95", new ExecutionsApiHandler(container.instance(TrustyService.class).get(), container.instance(ObjectMapper.class).get()));
            // The steps run in this order because later steps read values that earlier ones put
            // into the context. For example, finalizeRouter leaves the shutdown listener that is
            // read under proxykey110. The socket is opened last, after the router has been
            // finalized.
            new VertxProcessor$build609260703().deploy(context);
            new VertxHttpProcessor$initializeRouter_2005395277().deploy(context);
            new VertxHttpProcessor$finalizeRouter_617594651().deploy(context);
            new VertxHttpProcessor$openSocket_2064782366().deploy(context);
            // The graceful shutdown handler that finalizeRouter made is told when the service stops.
            new ShutdownRecorder().setListeners(List.of((ShutdownListener) context.getValue("proxykey110")), Config.ShutdownConfig);
            // MicroProfile Config's getValue throws when kafka.bootstrap.servers is not set. The
            // catch below then turns that into a failed start.
            connectChannels(ConfigProvider.getConfig().getValue("kafka.bootstrap.servers", String.class), container, shutdown);
        } catch (Exception e) {
            // Runs the shutdown tasks registered so far, so the container, Vert.x, the executor
            // and any started pollers are released before the failure is rethrown.
            context.close();
            throw new IllegalStateException("Failed to start " + NAME, e);
        }
        // Reached only when every step above succeeded.
        Timing.printStartupTime(NAME, "1.0.0-SNAPSHOT", "1.13.7.Final", "cdi, smallrye-health, smallrye-openapi, vertx", "prod", false);
    }

    @Override
    protected void doStop() {
        Timing.staticInitStopped();
        // Runs every registered shutdown task. This wakes and joins the poller threads, cancels
        // the request subscription and closes the Kafka clients.
        startupContext.close();
        Timing.printStopTime(NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Each incoming channel reads the Kafka topic of its name; the explainability requests go to
     * their own topic.
     */
    private static void connectChannels(String servers, ArcContainer container, ShutdownContext shutdown) {
        // Each of the three topics gets its own KafkaConsumer and thread. All three join the
        // consumer group NAME.
        consume(servers, "trace-events", container.instance(TraceEventConsumer.class).get(), shutdown);
        consume(servers, "model-events", container.instance(ModelEventConsumer.class).get(), shutdown);
        consume(servers, "explainability-results", container.instance(ExplainabilityResultConsumer.class).get(), shutdown);
        // Records carry only a String value and no key, and go to the topic
        // EXPLAINABILITY_REQUESTS_TOPIC.
        KafkaProducer<String, String> producer = new KafkaProducer<>(Map.<String, Object> of(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, servers),
                new StringSerializer(), new StringSerializer());
        // Sends run on their own thread: without a broker a send waits for it, and the emitter must not.
        ExecutorService sender = Executors.newSingleThreadExecutor();
        // Each emitted event becomes one task on the single sender thread. Because each task waits
        // on its send, sends happen one at a time in emission order.
        Cancellable subscription = Multi.createFrom().publisher(container.instance(ExplainabilityRequestProducer.class).get().getEventPublisher())
                .subscribe().with(event -> sender.execute(() -> {
                    try {
                        // get() blocks until the broker acknowledges the record or the send fails.
                        // A failure is logged and the event is not retried.
                        producer.send(new ProducerRecord<>(EXPLAINABILITY_REQUESTS_TOPIC, event)).get();
                    } catch (Exception e) {
                        LOG.errorf(e, "Explainability request not sent to %s", EXPLAINABILITY_REQUESTS_TOPIC);
                    }
                }));
        // The order matters. Cancelling first stops new events from reaching sender.execute, which
        // would throw once the executor is shut down. shutdownNow interrupts a waiting send and
        // drops queued ones, and only then is the producer closed.
        shutdown.addShutdownTask(() -> {
            subscription.cancel();
            sender.shutdownNow();
            producer.close();
        });
    }

    /**
     * The KafkaConsumer is used only on the poller thread, except for wakeup(). wakeup() is the
     * KafkaConsumer method meant to be called from another thread.
     */
    private static void consume(String servers, String topic, BaseEventConsumer<?> consumer, ShutdownContext shutdown) {
        // With auto.offset.reset set to earliest, a group with no committed offset for the topic
        // starts reading from the topic's beginning.
        KafkaConsumer<String, String> kafkaConsumer = new KafkaConsumer<>(Map.<String, Object> of(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, servers,
                ConsumerConfig.GROUP_ID_CONFIG, NAME, ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest"),
                new StringDeserializer(), new StringDeserializer());
        // The thread is named after its topic and is started at once.
        Thread poller = new Thread(() -> {
            // The consumer is closed when the loop ends, whether through wakeup or through any
            // other exception, such as one thrown by handleMessage. The thread then stops.
            try (kafkaConsumer) {
                kafkaConsumer.subscribe(List.of(topic));
                while (true) {
                    // poll waits up to one second. An empty batch just loops again.
                    for (ConsumerRecord<String, String> record : kafkaConsumer.poll(Duration.ofSeconds(1))) {
                        // Records are handled one by one, in poll order, on this thread.
                        consumer.handleMessage(Message.of(record.value()));
                    }
                }
            } catch (WakeupException e) {
                // woken up by the shutdown task below
            }
        }, topic);
        poller.start();
        shutdown.addShutdownTask(() -> {
            // Makes the current or next poll throw WakeupException, which ends the loop.
            kafkaConsumer.wakeup();
            try {
                // Waits until the poller has closed its consumer, so the shutdown does not return
                // while the consumer is still open.
                poller.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing the interruption.
                Thread.currentThread().interrupt();
            }
        });
    }
}
