// Stand-in for Kotlin's Function1 as the DataStore copy uses it (library copy, no behaviour).
package app.function;

public interface UnaryFunction<A, R> {
    R apply(A argument);
}
