// Stand-in for Firebase transport's event store, merged into app.createscript.TaskDispatcher.
package store;

import encoding.Encoding;

public interface EventStore {
    Encoding ENCODING = new Encoding();

    void clear();

    interface Function {
        Object apply(Object input);
    }

    final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
