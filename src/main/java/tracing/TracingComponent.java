/*
 * Calls the delegate's f inside an Android trace section named traceName; the finally block ends
 * the section even if that call throws.
 */
package tracing;

import android.os.Trace;

import v7.b_2;
import v7.e_2;
import v7.u_2;

public final class TracingComponent implements e_2 {
    public final String traceName;
    public final b_2 delegate;

    public TracingComponent(String traceName, b_2 delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public final Object a(u_2 container) {
        try {
            Trace.beginSection(traceName);
            return delegate.f.a(container);
        } finally {
            Trace.endSection();
        }
    }
}
