// Stand-in for Firebase Crashlytics' native component proxy: delegate holds the component.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashReporterProxy {
    public final AtomicReference<CrashReporter> delegate = new AtomicReference<>();
}
