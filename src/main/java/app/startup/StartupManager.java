/*
 * Creates Jetpack Startup initializers once each, dependencies first. discoverComponents collects
 * the matching classes and calls initialize on each. initialize recurses through dependencies(),
 * caches each create result in instances so a class reached twice is built once, and tracks the
 * chain in progress to catch cycles. getInstance shares a single manager.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.bravovel.elegantteleprompter.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Discovers the initializers listed in the manifest metadata and runs them
 * together with their dependencies.
 */
public final class StartupManager {


    public static final Object lock = new Object();
    /**
     * volatile lets the unsynchronized first read in getInstance see a fully built object, and the
     * second read under lock stops two threads from both creating one.
     */
    public static volatile StartupManager instance;

    public final Context appContext;
    public final HashSet<Class<? extends Initializer<?>>> discoveredClasses;
    public final HashMap<Class<? extends Initializer<?>>, Object> instances;

    public StartupManager(@NonNull Context appContext) {
        this.appContext = appContext.getApplicationContext();
        discoveredClasses = new HashSet<>();
        instances = new HashMap<>();
    }

    public static StartupManager getInstance(@NonNull Context appContext){
        StartupManager local = instance;
        if (local == null){
            synchronized (lock){
                local = instance;
                if (local == null) {
                    instance = local = new StartupManager(appContext);
                }
            }
        }
        return local;
    }

    public void discoverComponents(Bundle metadata){
        String startup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> component = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    // Only keys whose value equals the androidx_startup string count; other
                    // metadata entries are skipped.
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        @SuppressWarnings("unchecked")
                        Class<? extends Initializer<?>> castedClazz = (Class<? extends Initializer<?>>) clazz;
                        // The cast is unchecked and cannot fail, so this check is what drops
                        // listed classes that do not implement Initializer.
                        if (Initializer.class.isAssignableFrom(castedClazz)) {
                            discoveredClasses.add(castedClazz);
                        }
                    }
                }
                // HashSet order is unspecified, so independent initializers may run in any order;
                // only dependencies are sure to come first.
                for (Class<? extends Initializer<?>> componentClass : discoveredClasses) {
                    initialize(componentClass, component);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public Object initialize(@NonNull Class<? extends Initializer<?>> component,
            @NonNull HashSet<Class<?>> initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A component still in initializing is having its dependencies resolved, so meeting it
            // again means a cycle: if A needs B and B needs A, the set gets A, then B, then A
            // comes up again. Through the recursive calls the error reaches the caller wrapped in
            // StartupException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (!instances.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor; otherwise the reflection error is wrapped
                    // in StartupException below.
                    Object instance = component.getDeclaredConstructor().newInstance();

                    Initializer<?> initializer = (Initializer<?>) instance;
                    List<Class<? extends Initializer<?>>> dependencies =
                            initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!instances.containsKey(clazz)) {
                                initialize(clazz, initializing);
                            }
                        }
                    }

                    result = initializer.create(appContext);
                    initializing.remove(component);
                    // Caches the value create returned, not the Initializer, and that value is
                    // what later calls get back.
                    instances.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = instances.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }


}
