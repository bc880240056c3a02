// Stand-in for Firebase's background executor, merged into app.ui.controls.CallbackDelegate.
package util;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutor {
    public static ExecutorService executor;
}
