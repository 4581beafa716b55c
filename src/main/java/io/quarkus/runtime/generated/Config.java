/*
 * Holds the configuration roots that the startup steps read. readConfig installs the global
 * configuration, then builds each root and fills it from that configuration. Until readConfig has
 * run, every field is null.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

/**
 * The configuration roots that the startup steps read, filled by readConfig() from
 * application.properties, system properties and the environment, with each item's default where
 * none is set.
 */
public class Config {
    /**
     * The fields are volatile so a root written by readConfig is seen by the threads that read it
     * later.
     */
    public static volatile LiveReloadConfig LiveReloadConfig;
    public static volatile HttpConfiguration HttpConfiguration_2;
    public static volatile ShutdownConfig ShutdownConfig;
    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig;
    public static volatile VertxConfiguration VertxConfiguration;
    public static volatile ThreadPoolConfig ThreadPoolConfig;
    public static volatile OpenApiRuntimeConfig OpenApiRuntimeConfig;

    public static void readConfig() {
        // Must precede the fill calls, because ConfigInstantiator fills the roots from the
        // configuration set here.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true).build());
        LiveReloadConfig = fill(new LiveReloadConfig());
        HttpConfiguration_2 = fill(new HttpConfiguration());
        ShutdownConfig = fill(new ShutdownConfig());
        HttpBuildTimeConfig = fill(new HttpBuildTimeConfig());
        VertxConfiguration = fill(new VertxConfiguration());
        ThreadPoolConfig = fill(new ThreadPoolConfig());
        OpenApiRuntimeConfig = fill(new OpenApiRuntimeConfig());
    }

    /**
     * handleObject sets the root's fields in place. The same object is returned so each root can
     * be built and assigned in one statement.
     */
    private static <T> T fill(T root) {
        ConfigInstantiator.handleObject(root);
        return root;
    }
}
