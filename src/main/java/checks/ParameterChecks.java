/*
 * Wraps Kotlin's parameter null check so Java code can call it.
 */
package checks;

/**
 * Argument checks.
 */
public final class ParameterChecks {

    // Throws a NullPointerException naming the parameter when value is null.
    public static void checkNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
