/*
 * Supplies a new w8.a_2 on every get(), built from the stored context, the factory's key and the
 * p8.c_2 entry looked up in factory.components by its class.
 */
package app.startup;

import android.content.Context;

public final class BackendProvider implements r8.b_2 {
    public final ComponentHost factory;
    public final Context context;

    public BackendProvider(final ComponentHost factory, final Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public final Object get() {
        final String key = factory.getKey();
        final p8.c_2 component = (p8.c_2) factory.components.get(p8.c_2.class);
        return new w8.a_2(this.context, key, component);
    }
}
