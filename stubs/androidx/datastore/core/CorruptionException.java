// Stand-in for DataStore's CorruptionException (library copy, no behaviour).
package androidx.datastore.core;

/**
 * Extends Exception here, unlike DataStore's CorruptionException, which extends IOException.
 */
public class CorruptionException extends Exception {
}
