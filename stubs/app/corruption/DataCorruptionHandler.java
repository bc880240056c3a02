// Stand-in for DataStore's CorruptionHandler (library copy, no behaviour).
package app.corruption;

import androidx.datastore.core.CorruptionException;

public interface DataCorruptionHandler<T> {
    Object handleCorruption(CorruptionException exception);
}
