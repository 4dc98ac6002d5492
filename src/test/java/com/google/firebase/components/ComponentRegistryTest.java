/*
 * Builds components with the firebase-components builder and checks an n registry against them.
 * Each factory appends a name to created, so the list shows which objects were built and when.
 * Every registry here gets Runnable::run as its executor, then a list of registrars and then extra
 * components.
 */
package com.google.firebase.components;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The component registry n over firebase-components 16.0.0. */
public class ComponentRegistryTest {
    interface Engine { }
    interface Named { }
    /**
     * Car is published under its own class and both interfaces, and Driver needs an Engine, so the
     * two components form a one-step dependency chain.
     */
    static class Car implements Engine, Named { }
    static class Driver {
        final Engine engine;
        Driver(Engine engine) { this.engine = engine; }
    }

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    final List<String> created = new ArrayList<>();

    /**
     * The two flags become alwaysEager and eagerInDefaultApp calls on the builder, which gives the
     * third test its eager cases.
     */
    Component<Car> car(boolean alwaysEager, boolean eagerInDefaultApp) {
        Component.Builder<Car> builder = Component.builder(Car.class, Engine.class, Named.class)
                .factory(c -> { created.add("car"); return new Car(); });
        if (alwaysEager) builder.alwaysEager();
        if (eagerInDefaultApp) builder.eagerInDefaultApp();
        return builder.build();
    }

    Component<Driver> driver() {
        // Engine is a required dependency, and the factory asks its container c for it when it
        // builds the Driver.
        return Component.builder(Driver.class).add(Dependency.required(Engine.class))
                .factory(c -> { created.add("driver"); return new Driver(c.get(Engine.class)); }).build();
    }

    @Test
    public void registrarsAndExtrasShareOneLazyProviderPerInterface() {
        // The driver comes through a registrar lambda and the car comes as an extra component, so
        // the Engine link crosses the two sources.
        ComponentRegistrar registrar = () -> Collections.singletonList(driver());
        n registry = new n(Runnable::run, Collections.singletonList(registrar), car(false, false));
        // Construction alone must not run any factory.
        assertTrue(created.isEmpty());

        Driver driver = registry.get(Driver.class);
        // Engine, Named and the driver's engine must be one object, and a second Driver lookup
        // must return the same driver. A created size of 2 then means each factory ran once.
        assertSame(registry.get(Engine.class), driver.engine);
        assertSame(registry.get(Named.class), driver.engine);
        assertSame(driver, registry.get(Driver.class));
        assertEquals(2, created.size());
        // No set contributions for Engine exist here, and setOf must return an empty set rather
        // than fail.
        assertTrue(registry.setOf(Engine.class).isEmpty());
    }

    @Test
    public void aMissingRequiredDependencyIsRefusedByName() {
        try {
            // Only driver is given, so its required Engine has no provider. Construction must
            // throw, with Engine's class name in the message.
            new n(Runnable::run, Collections.emptyList(), driver());
            fail();
        } catch (MissingDependencyException e) {
            assertTrue(e.getMessage().contains(Engine.class.getName()));
        }
    }

    @Test
    public void eagerComponentsStartInTheDefaultAppOnlyWhenSoMarked() {
        // car(false, true) must build only when the argument is true, while car(true, false)
        // builds even when it is false. created is shared across the three registries, so the
        // counts run 0, 1, 2.
        new n(Runnable::run, Collections.emptyList(), car(false, true)).initializeEagerComponents(false);
        assertTrue(created.isEmpty());
        new n(Runnable::run, Collections.emptyList(), car(false, true)).initializeEagerComponents(true);
        assertEquals(1, created.size());
        new n(Runnable::run, Collections.emptyList(), car(true, false)).initializeEagerComponents(false);
        assertEquals(2, created.size());
    }
}
