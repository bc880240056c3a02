// Stand-in for the ads client's request data (library copy, no behaviour).
package adclient;

public final class RequestData {
}
