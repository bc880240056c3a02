// Stand-in for firebase-common's FirebaseApp as a component host (library copy, no behaviour).
package app.startup;

import java.util.Map;

public abstract class ComponentHost {
    public Map<Class<?>, Object> components;

    public abstract String getKey();
}
