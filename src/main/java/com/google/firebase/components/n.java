package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class n extends j {
    private final List<b_2<?>> a;
    private final Map<Class<?>, r<?>> b = new HashMap<>();
    private final p c;

    /**
     * Builds the registry. It takes c's own component first, then every registrar's components,
     * then the extra ones. It sorts them, maps each interface to a lazy provider, and then checks
     * the required dependencies.
     */
    public n(Executor defaultExecutor, Iterable<e> discoverable,
                            b_2<?>... additional) {

        c = new p(defaultExecutor);

        List<b_2<?>> allComponents = new ArrayList<>();
        allComponents.add(b_2.a(c, p.class, com.google.firebase.a.d_2.class, com.google.firebase.a.c_2.class));
        for (e registrar : discoverable) {
            List<b_2<?>> allComponentsInReg = registrar.getComponents();
            allComponents.addAll(allComponentsInReg);
        }
        Collections.addAll(allComponents, additional);

        List<b_2<?>> sorted = a_2.a(allComponents);
        // this.a keeps the order that a_2.a returns, and both registration and the eager start in
        // a(boolean) follow that order.
        this.a = Collections.unmodifiableList(sorted);

        for (b_2<?> component : this.a) {
            a(component);
        }
        // Runs only after every component is registered, so a provider listed later still
        // satisfies an earlier dependant.
        a();
    }

    // Fails when a required dependency has no registered provider
    private void a() {
        for (b_2<?> component : this.a) {
            for (f dependency : component.b()) {
                if (dependency.b() && !b.containsKey(dependency.a())) {
                    throw new i(
                            String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }

    private <T> void a(b_2<T> component) {
        r<T> lazy = new r<>(component.c(), new t(component, this));
        for (Class<? super T> anInterface : component.a()) {
            // All interfaces of one component share a single lazy provider. If a later component
            // names the same interface, it replaces the earlier entry.
            b.put(anInterface, lazy);
        }
    }

    public final void a(boolean isDefaultApp) {
        for (b_2<?> component : a) {
            if (component.e() || (component.f() && isDefaultApp)) {
                ((j) this).a(component.a().iterator().next());
            }
        }
        c.a();
    }

    @Override
    public final <T> com.google.firebase.b.a_2<T> b(Class<T> anInterface) {
        com.google.android.gms.common.internal.q.a(anInterface, "Null interface requested.");
        return (com.google.firebase.b.a_2<T>) b.get(anInterface);
    }
}
