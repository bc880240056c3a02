// Stand-in for WorkManager's ContentUriTriggers (library copy, no behaviour).
package work.impl;

import java.util.Set;

public final class ContentUriTriggers {
    public Set<Object> triggers;
}
