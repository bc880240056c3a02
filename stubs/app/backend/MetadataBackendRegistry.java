// Stand-in for the transport runtime's MetadataBackendRegistry, built from a context and the
// CreationContext factory (library copy, no behaviour).
package app.backend;

import android.content.Context;

public final class MetadataBackendRegistry {
    public MetadataBackendRegistry(Context context, ServiceBundle bundle) {
    }
}
