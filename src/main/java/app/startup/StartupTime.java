/*
 * Value type for three long readings: elapsed realtime, epoch millis and uptime millis.
 */
package app.startup;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StartupTime {
    public abstract long elapsedRealtime();

    public abstract long epochMillis();

    public abstract long uptimeMillis();
}
