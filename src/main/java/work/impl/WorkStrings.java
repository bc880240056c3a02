/*
 * Static helpers that join strings and turn int codes into names, plus a v7.e_2 implementation
 * that hands its metadata to FirebaseSessionsRegistrar.
 */
package work.impl;

import androidx.annotation.NonNull;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import v7.u_2;

public final class WorkStrings implements v7.e_2 {

    public static @NonNull String appendAll(
            @NonNull StringBuilder builder,
            @NonNull String string1,
            @NonNull String string2) {
        builder.append(string1);
        builder.append(string2);
        // Returns everything the builder holds, not just the two parts. A builder already holding
        // a, given b and c, yields abc.
        return builder.toString();
    }

    @Override
    public Object a(@NonNull u_2 metadata) {
        return FirebaseSessionsRegistrar.b(metadata);
    }

    public static @NonNull String str(@NonNull String string1, @NonNull String string2, @NonNull String string3) {
        return string1 + string2 + string3;

    }

    public static @NonNull String backoffPolicyName(int backoffPolicy) {
        final String value;
        if (backoffPolicy == 1) {
            value = "EXPONENTIAL";
        } else if (backoffPolicy == 2) {
            value = "LINEAR";
        } else {
            value = null;
        }
        // Codes other than 1 and 2 return the string null, because String.valueOf renders a null
        // reference that way.
        return String.valueOf(value);
    }

    public static @NonNull String stateName(int state) {
        final String value;
        // Only codes 1 to 4 have names. For example, 0 or 5 returns null as text.
        if (state == 1) {
            value = "IDLE";
        } else if (state == 2) {
            value = "QUEUING";
        } else if (state == 3) {
            value = "QUEUED";
        } else if (state == 4) {
            value = "RUNNING";
        } else {
            value = null;
        }
        return String.valueOf(value);
    }
}
