package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the service's jar: Quarkus starts ApplicationImpl and stops it on SIGINT or
 * SIGTERM.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        // Blocks until the application stops.
        Quarkus.run(args);
    }
}
