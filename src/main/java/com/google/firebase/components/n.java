package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class n extends AbstractComponentContainer {
    private final List<Component<?>> components;
    private final Map<Class<?>, Lazy<?>> lazyInstanceMap = new HashMap<>();
    private final EventBus eventBus;

    /**
     * Builds the registry. It takes the event bus's own component first, then every registrar's
     * components, then the extra ones. It checks them for cycles, maps each interface to a lazy
     * provider, and then checks the required dependencies.
     */
    public n(Executor defaultExecutor, Iterable<ComponentRegistrar> discoverable,
                            Component<?>... additional) {

        eventBus = new EventBus(defaultExecutor);

        List<Component<?>> allComponents = new ArrayList<>();
        allComponents.add(Component.of(eventBus, EventBus.class, com.google.firebase.events.Subscriber.class, com.google.firebase.events.Publisher.class));
        for (ComponentRegistrar registrar : discoverable) {
            List<Component<?>> allComponentsInReg = registrar.getComponents();
            allComponents.addAll(allComponentsInReg);
        }
        Collections.addAll(allComponents, additional);

        CycleDetector.detect(allComponents);
        // this.components keeps the order of the list that CycleDetector.detect checks, and both
        // registration and the eager start in initializeEagerComponents follow that order.
        this.components = Collections.unmodifiableList(allComponents);

        for (Component<?> component : this.components) {
            register(component);
        }
        // Runs only after every component is registered, so a provider listed later still
        // satisfies an earlier dependant.
        validateDependencies();
    }

    // Fails when a required dependency has no registered provider
    private void validateDependencies() {
        for (Component<?> component : this.components) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !lazyInstanceMap.containsKey(dependency.getInterface())) {
                    throw new MissingDependencyException(
                            String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }

    private <T> void register(Component<T> component) {
        Lazy<T> lazy = new Lazy<>(() -> component.getFactory().create(new RestrictedComponentContainer(component, this)));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            // All interfaces of one component share a single lazy provider. If a later component
            // names the same interface, it replaces the earlier entry.
            lazyInstanceMap.put(anInterface, lazy);
        }
    }

    public final void initializeEagerComponents(boolean isDefaultApp) {
        for (Component<?> component : components) {
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && isDefaultApp)) {
                get(component.getProvidedInterfaces().iterator().next());
            }
        }
        eventBus.enablePublishingAndFlushPending();
    }

    @Override
    public final <T> com.google.firebase.inject.Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        return (com.google.firebase.inject.Provider<T>) lazyInstanceMap.get(anInterface);
    }

    // No set components are registered, so every set is empty.
    @Override
    public final <T> com.google.firebase.inject.Provider<java.util.Set<T>> setOfProvider(Class<T> anInterface) {
        return Collections::emptySet;
    }
}
