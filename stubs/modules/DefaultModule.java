// Stand-in for an ads SDK dagger module (library copy, no behaviour).
package modules;

public final class DefaultModule {
}
