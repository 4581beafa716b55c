/*
 * Creates the health reporter that the health handlers look up. It sets each injection point by
 * hand: one container selection of synchronous checks and one of asynchronous checks per qualifier
 * (Health, Liveness, Readiness, Wellness, Any), plus the bean manager, the registries and fixed
 * settings. After that, initChecks runs on the fully populated reporter.
 */
package io.smallrye.health;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.Arc;
import io.quarkus.runner.SingletonBean;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.health.Health;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;

/**
 * Bean descriptor of the health reporter that the health handlers look up; it fills the reporter's
 * injection points by hand, with the reporter's own defaults, then initializes its checks.
 */
public class SmallRyeHealthReporter_Bean extends SingletonBean<SmallRyeHealthReporter> {

    public SmallRyeHealthReporter_Bean() {
        // The bean type is the reporter class itself. SingletonBean adds Object as a type.
        super(SmallRyeHealthReporter.class, SmallRyeHealthReporter.class);
    }

    @Override
    public SmallRyeHealthReporter create(CreationalContext<SmallRyeHealthReporter> creationalContext) {
        ArcContainer container = Arc.container();
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        // Each selection matches the checks that carry that qualifier. Any matches every check
        // regardless of its qualifier.
        reporter.healthChecks = container.select(HealthCheck.class, HealthLiteral.INSTANCE);
        reporter.livenessChecks = container.select(HealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.readinessChecks = container.select(HealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.wellnessChecks = container.select(HealthCheck.class, WellnessLiteral.INSTANCE);
        reporter.allHealthChecks = container.select(HealthCheck.class, Any.Literal.INSTANCE);
        reporter.asyncHealthChecks = container.select(AsyncHealthCheck.class, HealthLiteral.INSTANCE);
        reporter.asyncLivenessChecks = container.select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.asyncReadinessChecks = container.select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.asyncWellnessChecks = container.select(AsyncHealthCheck.class, WellnessLiteral.INSTANCE);
        reporter.allAsyncHealthChecks = container.select(AsyncHealthCheck.class, Any.Literal.INSTANCE);
        reporter.beanManager = container.beanManager();
        reporter.livenessHealthRegistry = new LivenessHealthRegistry();
        reporter.readinessHealthRegistry = new ReadinessHealthRegistry();
        // The outcome reported when a group has no checks at all.
        reporter.emptyChecksOutcome = "UP";
        // The reporter's timeoutSeconds is set to 60.
        reporter.timeoutSeconds = 60;
        reporter.asyncHealthCheckFactory = new AsyncHealthCheckFactory();
        // Called last because it reads the fields set above. If it ran earlier, those fields would
        // still be unset.
        reporter.initChecks();
        return reporter;
    }

    /**
     * A qualifier instance for the deprecated Health annotation. AnnotationLiteral compares by
     * annotation type and members, so one shared instance matches every use.
     */
    @SuppressWarnings("deprecation")
    private static final class HealthLiteral extends AnnotationLiteral<Health> implements Health {
        static final HealthLiteral INSTANCE = new HealthLiteral();
    }

    private static final class WellnessLiteral extends AnnotationLiteral<Wellness> implements Wellness {
        static final WellnessLiteral INSTANCE = new WellnessLiteral();
    }
}
