/*
 * Describes the conditions a piece of background work waits for: network type, charging, idle,
 * battery, storage, and content URI triggers with their delays. The Builder constructor takes only
 * the network type and, on API 24 and later, the trigger set, leaving every boolean false. The
 * copy constructor carries over the booleans, the network type and the trigger set. equals and
 * hashCode cover the same eight fields.
 */
package work.impl;

import androidx.annotation.NonNull;

public final class Constraints {

    /**
     * Built from a fresh Builder, so it requires nothing.
     */
    public static final Constraints NONE = new Constraints(new Builder());

    @NonNull
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;


    public boolean requiresCharging;

    public boolean requiresDeviceIdle;

    public boolean requiresBatteryNotLow;

    public boolean requiresStorageNotLow;


    /**
     * -1 marks a delay as unset. Neither constructor that takes an argument sets any other value.
     */
    public long triggerContentUpdateDelay = -1;

    public long triggerMaxContentDelay = -1;

    @NonNull
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    /**
     * Default constructor.  Allocates a Constraints object with no requirements.
     */
    public Constraints() {
    }

    /**
     * Copy constructor.
     *
     * @param other The {@link Constraints} object to copy
     */
    public Constraints(@NonNull Constraints other) {
        // The two delay fields are not copied and keep -1, and contentUriTriggers is shared with
        // other rather than duplicated.
        requiresCharging = other.requiresCharging;
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiredNetworkType = other.requiredNetworkType;
        requiresStorageNotLow = other.requiresStorageNotLow;
        requiresDeviceIdle = other.requiresDeviceIdle;
        contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * Constraints constructor
     *
     * @param builder A {@link Builder} to set values for the {@link Constraints}
     */
    public Constraints(@NonNull Builder builder) {
        // Below API 24, contentUriTriggers keeps the empty set from its field initializer.
        requiresCharging = false;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        requiresBatteryNotLow = false;
        requiredNetworkType = builder.requiredNetworkType;
        requiresStorageNotLow = false;
        requiresDeviceIdle = false;

        if (currentApiVersion >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            triggerContentUpdateDelay = -1;
            triggerMaxContentDelay = -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Constraints that = (Constraints) o;

        if (requiresCharging != that.requiresCharging) return false;
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false;
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false;
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false;
        if (triggerContentUpdateDelay != that.triggerContentUpdateDelay) return false;
        if (triggerMaxContentDelay != that.triggerMaxContentDelay) return false;
        if (requiredNetworkType != that.requiredNetworkType) return false;
        return contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects get equal hashes.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        // Each long is folded into an int by XOR-ing its two halves. For -1, 0xFFFFFFFFFFFFFFFF ^
        // 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, whose low 32 bits are 0.
        result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
        result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * Carries the two values that the Builder constructor of Constraints reads.
     */
    public static final class Builder {
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public final ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    }
}
