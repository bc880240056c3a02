// Stand-in for the transport CCT BackendRequest base (library copy, no behaviour).
package app.backend;

import events.LoggedEvent;

public abstract class BackendRequestBase {
    public abstract Iterable<LoggedEvent> getEvents();

    public abstract byte[] getExtras();
}
