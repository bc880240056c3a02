/*
 * Immutable StartupTime that keeps its three readings in fields and gives them value semantics,
 * with equality, hashing and text all covering all three.
 */
package app.startup;

public final class StartupTimeValue extends StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    /**
     * Arguments run epoch, elapsed, uptime, unlike the declaration order in StartupTime, so
     * callers must pass them in this order.
     */
    public StartupTimeValue(final long epochMillis, final long elapsedRealtime, final long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any StartupTime compares equal when its accessors match, not only instances of this
        // class.
        if (o instanceof StartupTime) {
            final StartupTime startupTime = (StartupTime)o;
            return this.epochMillis == startupTime.epochMillis() && this.elapsedRealtime == startupTime.elapsedRealtime() && this.uptimeMillis == startupTime.uptimeMillis();
        }
        return false;
    }

    @Override
    public long elapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public long epochMillis() {
        return this.epochMillis;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its high and low halves, then mixed in the order
        // epoch, elapsed, uptime with multiplier 1000003; overflow simply wraps.
        return ((int)(uptimeMillis ^ uptimeMillis >>> 32) ^ (((int)(epochMillis ^ epochMillis >>> 32) ^ 0xF4243) * 1000003 ^ (int)(elapsedRealtime ^ elapsedRealtime >>> 32)) * 1000003);
    }

    @Override
    public long uptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append("}");
        return sb.toString();
    }
}
