/*
 * Immutable result of a backend call. It holds an int-coded status, which must be non-zero, and
 * the wait in milliseconds before the next request; both fields are compared and hashed through
 * EnumValues.
 */
package app.backend;

import enums.EnumValues;

public final class BackendResponse extends BackendResponseBase {
    public final long nextRequestWaitMillis;
    public final int status;

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Zero is treated as a missing status and rejected here, so every instance carries a
        // non-zero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponseBase) {
            BackendResponseBase other = (BackendResponseBase) obj;
            int otherStatus = other.getStatus();
            if ((!EnumValues.equal(this.status, otherStatus)) || nextRequestWaitMillis != other.getNextRequestWaitMillis()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int int64 = (EnumValues.ordinal(status) ^ 1000003) * 1000003;
        long j = nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XORing its two halves; a wait of 5 ms has zero
        // high bits and contributes 5.
        return int64 ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + androidx.recyclerview.widget.b_2.d(status) + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
