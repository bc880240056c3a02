/*
 * Immutable value holding a batch of LoggedEvent items and an extras byte array. Equality and
 * hashing go by content, so two requests with equal events and equal extras bytes compare equal.
 */
package app.backend;

import events.LoggedEvent;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {
    public final Iterable<LoggedEvent> events;
    public final byte[] extras;

    @Override
    public final Iterable<LoggedEvent> getEvents() {
        return this.events;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    public BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendRequestBase) {
            BackendRequestBase other = (BackendRequestBase) obj;
            if (this.events.equals(other.getEvents())) {
                byte[] otherExtras;
                // The field is read directly for this concrete type, and getExtras() is used for
                // any other BackendRequestBase; both feed the same content comparison.
                if (other instanceof BackendRequest) {
                    otherExtras = ((BackendRequest) other).extras;
                } else {
                    otherExtras = other.getExtras();
                }
                // Arrays.equals compares element by element and treats two null arrays as equal.
                if (Arrays.equals(this.extras, otherExtras)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the events hash with the array's content hash so that it agrees with equals; for
        // example, an events hash of 0 gives (0 ^ 1000003) * 1000003 before the XOR with the
        // extras hash.
        return Arrays.hashCode(this.extras) ^ ((this.events.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }

    // Always throws; instances are made with the other constructor.
    public BackendRequest() {
        throw null;
    }
}
