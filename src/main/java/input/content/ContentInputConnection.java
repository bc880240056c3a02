/*
 * Wraps an input connection so that content committed by an input method is first offered to the
 * settings callbacks, which receive null info below API 25. The wrapped connection handles the
 * content only when the callbacks decline it.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.settings.SettingsCallbacks;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final CommitContentListener callback;

    public ContentInputConnection(InputConnection ic, SettingsCallbacks callback) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped
        // connection later.
        super(ic, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo,
                                 int flags, Bundle opts) {
        // Content info can only be wrapped from API 25 on; otherwise the listener gets null.
        ContentInfoCompat contentInfo = inputContentInfo == null || Build.VERSION.SDK_INT < 25
                ? null : new ContentInfoCompat(new ContentInfoCompat.ContentInfoApi25(inputContentInfo));
        if (((SettingsCallbacks) callback).onReceiveContent(
                contentInfo, flags, opts)) {
            return true;
        }
        // Reached only when the callback returned false.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
