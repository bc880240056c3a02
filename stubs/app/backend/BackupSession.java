// Stand-in for the transport runtime's Uploader-side backend session (library copy, no behaviour).
package app.backend;

import android.content.Context;

public final class BackupSession {
    public BackupSession(Context context, ServiceBundle bundle) {
    }
}
