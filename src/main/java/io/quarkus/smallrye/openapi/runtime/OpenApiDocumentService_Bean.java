package io.quarkus.smallrye.openapi.runtime;

import io.quarkus.runner.SingletonBean;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean descriptor of the OpenAPI document service that the OpenAPI handler looks up; the service
 * reads the document on creation.
 */
public class OpenApiDocumentService_Bean extends SingletonBean<OpenApiDocumentService> {

    public OpenApiDocumentService_Bean() {
        super(OpenApiDocumentService.class, OpenApiDocumentService.class);
    }

    @Override
    public OpenApiDocumentService create(CreationalContext<OpenApiDocumentService> creationalContext) {
        // Wrapped unchecked because create() cannot throw a checked exception; a read failure
        // surfaces at the bean's first lookup.
        OpenApiDocumentService service = new OpenApiDocumentService();
        try {
            service.create();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return service;
    }
}
