// Stand-in for Firebase transport's uploader, merged into app.createscript.TaskDispatcher.
package upload;

import store.EventStore;

public class UploadRunner {
    public EventStore store;
}
