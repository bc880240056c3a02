// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener, as the input.content copy names it (library copy).
package input.content;

import android.os.Bundle;

public interface CommitContentListener {
    boolean onReceiveContent(ContentInfoCompat content, int flags, Bundle opts);
}
