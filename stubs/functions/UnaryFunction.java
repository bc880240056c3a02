// Stand-in for Kotlin's Function1 as the lifecycle copy uses it (library copy, no behaviour).
package functions;

public interface UnaryFunction<A, R> {
    R invoke(A argument);
}
