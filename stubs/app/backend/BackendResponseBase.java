// Stand-in for the transport CCT BackendResponse base (library copy, no behaviour).
package app.backend;

public abstract class BackendResponseBase {
    public abstract int getStatus();

    public abstract long getNextRequestWaitMillis();
}
