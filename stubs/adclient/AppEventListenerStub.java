// Stand-in for the ads client's IAppEventListener stub (library copy, no behaviour).
package adclient;

public final class AppEventListenerStub {
    public static int marker;
}
