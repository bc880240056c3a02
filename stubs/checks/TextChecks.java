// Stand-in for an ads SDK helper (library copy, no behaviour).
package checks;

public final class TextChecks {
}
