/*
 * Builds a MetadataBackendRegistry from two stored sources. The injecting constructor keeps a
 * context factory and an AdLoaderWrapper. get() casts each of them to ValueSource, reads them, and
 * passes the resulting Context and ServiceBundle to the registry.
 */
package app.backend;

import android.content.Context;

import app.ads.AdLoaderWrapper;

import inject.InstanceFactory;
import inject.ObjectFactory;

import java.util.concurrent.atomic.AtomicInteger;

import providers.ValueSource;

public final class BackendFactory implements ObjectFactory {
    /**
     * Typed as Object so either constructor can fill them, but get() needs both to be ValueSource
     * instances.
     */
    public final Object contextSource;
    public final Object storeSource;

    public BackendFactory(InstanceFactory contextFactory, AdLoaderWrapper adLoaderWrapper) {
        this.contextSource = contextFactory;
        this.storeSource = adLoaderWrapper;
    }

    @Override
    public final Object get() {
        // Both sources are read on every call, so each get() builds a new MetadataBackendRegistry.
        Context context = (Context) ((ValueSource) contextSource).get();
        return new MetadataBackendRegistry(context, (ServiceBundle) ((ValueSource) storeSource).get());
    }

    public BackendFactory() {
        this.contextSource = new AtomicInteger();
        this.storeSource = new AtomicInteger();
    }
}
