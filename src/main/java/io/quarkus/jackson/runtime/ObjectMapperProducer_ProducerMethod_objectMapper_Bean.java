package io.quarkus.jackson.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.runner.SingletonBean;

import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean descriptor of the ObjectMapper made by Quarkus's producer with its default settings: unknown
 * properties ignored, dates not written as timestamps, time zone UTC.
 */
public class ObjectMapperProducer_ProducerMethod_objectMapper_Bean extends SingletonBean<ObjectMapper> {

    public ObjectMapperProducer_ProducerMethod_objectMapper_Bean() {
        // The producer class is the bean class, and ObjectMapper is the type the bean is looked up
        // by.
        super(ObjectMapperProducer.class, ObjectMapper.class);
    }

    @Override
    public ObjectMapper create(CreationalContext<ObjectMapper> creationalContext) {
        // This builds a new mapper on every call, but the singleton context calls create() once,
        // so one mapper is shared. Customizer beans found in the container are passed to the
        // producer.
        return new ObjectMapperProducer().objectMapper(Arc.container().select(ObjectMapperCustomizer.class),
                new JacksonConfigSupport(false, false, null));
    }
}
