/*
 * Rebuilds a registrar's component list in order. Each component whose a field is non-null is
 * copied with the same fields, except that the sixth constructor argument becomes a
 * TracingComponent wrapping the original.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import v7.b_2;
import v7.f_2;

public final class TracingComponentRegistrar implements f_2 {

    @Override
    public final List<b_2<?>> a(ComponentRegistrar registrar) {
        List<b_2<?>> components = new ArrayList<>();
        for (b_2<?> component : registrar.getComponents()) {
            String name = component.a;
            // Components with a null a are added unchanged, without tracing.
            if (name != null) {
                component = new b_2<>(
                        name,
                        component.b,
                        component.c,
                        component.d,
                        component.e,
                        new TracingComponent(name, component),
                        component.g
                );
            }
            components.add(component);
        }
        return components;
    }

}
