package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * Bean descriptor of a singleton: the singleton context builds one instance through create() on
 * first use and hands out that instance itself, with no client proxy. The class name identifies
 * the bean.
 */
public abstract class SingletonBean<T> implements InjectableBean<T>, Supplier {
    private final Class<?> beanClass;
    private final Set<Type> types;

    protected SingletonBean(Class<?> beanClass, Type... types) {
        this.beanClass = beanClass;
        // Object is added to every bean's types, and a type given twice counts once.
        this.types = new HashSet<>(List.of(types));
        this.types.add(Object.class);
    }

    @Override
    public String getIdentifier() {
        // The class name is the identifier, so each descriptor class may be registered only once.
        return getClass().getName();
    }

    @Override
    public Object get() {
        // Returning the descriptor lets it be handed as a Supplier to the constructors of
        // dependent beans.
        return this;
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // The context keys the instance by this descriptor, so later calls return the instance
        // built the first time.
        return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
