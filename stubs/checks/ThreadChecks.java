// Stand-in for the ads SDK's thread check (library copy, no behaviour).
package checks;

public final class ThreadChecks {
    /**
     * The empty body passes on any thread, unlike the SDK's check, which throws when called off
     * the main thread.
     */
    public static void checkMainThread(String message) {
    }
}
