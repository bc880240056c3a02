/*
 * Turns a nullable epoch-millisecond Long into a Date and passes null through unchanged.
 */
package converters;

import java.util.Date;

/**
 * Converts the stored timestamp column (epoch milliseconds) to a Date.
 */
public final class DateConverters {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
