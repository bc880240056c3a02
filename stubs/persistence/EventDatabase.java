// Stand-in for Firebase transport's SQLiteEventStore, merged into app.ui.controls.CallbackDelegate
// (library copy, no behaviour).
package persistence;

import encoding.EventFormat;
import metrics.DroppedEvent;

public abstract class EventDatabase {
    public static EventFormat format;

    public abstract void recordDroppedEvent(int count, DroppedEvent.Cause cause, String name);

    public interface CursorFunction {
        Object apply(Object source);
    }
}
